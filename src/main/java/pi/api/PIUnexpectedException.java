/*
 * Unchecked exception whose message is passed straight to RuntimeException.
 */
package pi.api;

public class PIUnexpectedException extends RuntimeException {

    public PIUnexpectedException(String format) {
        super(format);
    }
}
