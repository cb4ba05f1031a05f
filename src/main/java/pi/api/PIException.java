/*
 * Gives a shared helper that always throws UnsupportedOperationException.
 */
package pi.api;

public class PIException {

    public static void notImplemented() {
        throw new UnsupportedOperationException("Not implemented yet.");
    }

}
