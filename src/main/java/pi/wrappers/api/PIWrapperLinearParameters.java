/*
 * Holds two public Double fields, A and B, which stay null until callers set them.
 */
package pi.wrappers.api;

public class PIWrapperLinearParameters {
    
    
    
    public Double A;
    public Double B;
    
    public PIWrapperLinearParameters(){
        
    }
}
