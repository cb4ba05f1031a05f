package pi.api;

/**
 * Class containing helper methods for string manipulation.
 *
 */
public class PIString {

    /**
     * Align string to length by deleting or adding ' ' char for shoter strings
     *
     * @param _value (String) Value to be aligned
     * @param _length (int) Length to align
     * @return
     */
    public static String alignString(String _value, int _length) {

        // Longer values are cut and shorter ones right-padded with spaces: "abc" to 5 gives "abc
        // ", to 2 gives "ab". A negative length makes substring throw.
        if (_value.length() > _length) {
            return _value.substring(0, _length); //remove extra chars
        } else if (_value.length() < _length) {
            StringBuilder sb = new StringBuilder();
            sb.append(_value); //fill old
            int iDiff = _length - _value.length();
            for (int i = 1; i <= iDiff; i++) {
                sb.append(' ');
            }
            return sb.toString();
        };
        return _value;
    }

    /**
     * Repeat same char n times
     *
     * @param _ch (char) Char to repeat
     * @param _count (int) Number of repetitions
     * @return
     */
    public static String repeat(char _ch, int _count) {

        // Zero gives an empty string; a negative count makes the StringBuilder constructor throw.
        StringBuilder sb = new StringBuilder(_count);
        for (int i = 1; i <= _count; i++) {
            sb.append(_ch);
        }

        return sb.toString();
    }

    /**
     * Transform double value to String respecting defined decimal places.
     *
     * @param _value (double) Value to be transformed
     * @param _decimalPlacesCount (int) Number of decimal places
     * @return
     */
    public static String doubleToStr(double _value, int _decimalPlacesCount) {

        // Builds a pattern like "%.4f"; the configured locale fixes the decimal separator, e.g.
        // 2.5 with 2 places gives "2.50".
        return String.format(PIConfiguration.LOCALEUSED, "%." + Integer.toString(_decimalPlacesCount) + "f", _value);
    }
}
