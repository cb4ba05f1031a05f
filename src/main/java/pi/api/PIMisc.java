package pi.api;

/**
 * Set of static methods for general and misc functionality.
 *
 */
public class PIMisc {

    public static Double isNull(Double _value, Double _newValue) {

        // The fallback is returned only for null; any other value passes through.
        if (_value == null) {
            return _newValue;
        }
        return _value;

    }
}
