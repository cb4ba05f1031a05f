/*
 * Prints a console section heading: a blank line, the text, a dash line as long as the text, then
 * another blank line.
 */
package pi.api;

public class PIDebug {

    public static void blank() {
        System.out.println("");
    }

    public static void title(String _value) {

        PIDebug.blank();
        System.out.println(_value);
        System.out.println(PIString.repeat('-', _value.length()));
        PIDebug.blank();

    }

    /**
     * Uppercases the text before printing it through title.
     */
    public static void titleBig(String _value) {
        PIDebug.title(_value.toUpperCase());
    }

}
