package pi.wrappers.api;

/**
 * A class to wrap an integer parameter.
 */
public class PIWrapperParamInt {
    
    /** The value of the integer. */
    public int value;
    
    /**
     * Nothing is set here, so value starts at 0 until assigned.
     */
    public PIWrapperParamInt(){
        
    }
}
