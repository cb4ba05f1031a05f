package pi.api;

import java.util.Locale;

/**
 * Class containing global configuration for PI.
 *
 */
public class PIConfiguration {

    /**
     * Version of PI in form major.minor.release.
     *
     */
    public static String VERSION = "1.0.8";

    public static String RELEASE_DATE = "05/2019";

    public static String AUTHOR = "Alex Sample";
    public static String AUTHOR_EMAIL = "alex.sample@mail.example";

    /**
     * Value to be returned when input String is null.
     *
     */
    public static String STRINGNULLVALUE = "<null>";

    public static Locale LOCALEUSED = Locale.ROOT;

    public static int REGRESSION_DECIMAL_PLACES = 4;

    /**
     * Transform version string to integer value by removing '.' characters.
     *
     * @return
     */
    public static int version_getInt() {
        // Drops the dots, so "1.0.8" becomes 108; a two-digit part shifts the digits, e.g.
        // "1.10.0" gives 1100.
        return Integer.parseInt(VERSION.replace(".", ""));
    }

    /**
     * Indicates whether version of PI is official (stable) version.
     *
     * @return
     */
    public static boolean version_isStable() {

        int version = version_getInt();

        // Stability is the parity of the joined number: 108 is even, so stable; only the last
        // digit decides.
        if (version % 2 == 0) {
            return true;
        }
        return false;
    }
}
