/*
 * Runs simple exponential smoothing twice on one smoothing object over a 22-value series. The
 * first run uses alpha 0.78 and a first value built with window length 6, and the second uses
 * alpha 0.9 with the MEAN first-value type. The first run asserts the first three smoothed values,
 * the SSE and the MSE, while the second run only prints. Between the runs the test checks that an
 * out-of-range alpha is refused and that a one-value series still smooths.
 */
package pi.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import pi.api.PIDebug;
import pi.smoothing.api.PIExponentialSmoothing;
import pi.smoothing.api.PISimpleExponentialSmoothing;
import pi.statistics.api.PIVariable;

class PISimpleExponentialSmoothingTest
	{

	@Test
	void actions()
		{
		PIDebug.titleBig("2. - Simple exponential smoothing (Cipra 4h,60) - 1. Part");
        
        PIVariable variable= new PIVariable();
        assertNotNull(variable);
        variable.addValues(29.9,28.9,29.9,28.7,29.6);
        variable.addValues(31.6,28.0,29.3,26.4,27.9);
        variable.addValues(30.1,28.9,29.4,29.6,27.5);
        variable.addValues(30.2,28.3,29.2,28.6,30.7);
        variable.addValues(29.0,28.1);
        
        PISimpleExponentialSmoothing smoothing=new PISimpleExponentialSmoothing(variable);
        smoothing.setFirstValueCalcType(PIExponentialSmoothing.FirstValueCalcType.MEAN_WINDOWLENGTH);
        smoothing.setWindowLength(6);
        smoothing.setAlpha(0.78);
        
        System.out.println(" New ALPHA = "+smoothing.getAlpha());
               
        // All settings are made before calc(), and the output and errors read below come from this
        // call.
        smoothing.calc();
        
        PIDebug.blank();
        System.out.println("After smoothing = "+smoothing.outputVariable.asString(2));
        assertEquals(29.8,smoothing.outputVariable.getValue(0),0.01);
        assertEquals(29.6,smoothing.outputVariable.getValue(1),0.01);
        assertEquals(29.67,smoothing.outputVariable.getValue(2),0.01);
        
        System.out.println("Errors = "+smoothing.getErrors().asString(2));
        
        PIDebug.blank();
        System.out.println("SSE = "+smoothing.getSSE());
        assertEquals(33.43,smoothing.getSSE(),0.1);
        
        System.out.println("MSE = "+smoothing.getMSE());   
        // MSE divides the SSE by the 22 values: 33.43 / 22 ≈ 1.519. The next line prints the n−1
        // form, 33.43 / 21 ≈ 1.59, for comparison.
        assertEquals(1.519,smoothing.getMSE(),0.001);
        
        System.out.println("MSE-1 = "+smoothing.getErrors().getSum2()/(smoothing.getSourceVariable().count()-1));   
        
        // A value outside 0..1 is refused and alpha keeps its value.
        assertThrows(IllegalArgumentException.class, () -> smoothing.setAlpha(1.5));
        // This is an exact comparison with no tolerance, so the stored alpha must still be the
        // very 0.78 set above.
        assertEquals(0.78,smoothing.getAlpha());
        
        // One value gives window 1, where (w-1)/(w+1) would make alpha 0.
        PIVariable one = new PIVariable();
        one.addValue(5);
        PISimpleExponentialSmoothing oneSmoothing = new PISimpleExponentialSmoothing(one);
        oneSmoothing.calc();
        assertEquals(5.0,oneSmoothing.outputVariable.getValue(0),0.001);
        
        PIDebug.titleBig("2. - Simple exponential smoothing (Cipra 4h,61) - 2. Part");
        // Reuses the same object, so the source series and window length 6 carry over. Only the
        // first-value type and alpha change, and calc() runs again.
        smoothing.setFirstValueCalcType(PIExponentialSmoothing.FirstValueCalcType.MEAN);
        smoothing.setAlpha(0.9);
        
        System.out.println("New ALPHA = "+smoothing.getAlpha());
               
        smoothing.calc();
        
        PIDebug.blank();
        System.out.println("After smoothing = "+smoothing.outputVariable.asString(2));
        System.out.println("Errors = "+smoothing.getErrors().asString(2)); 
        
        PIDebug.blank();
        System.out.println("SSE = "+smoothing.getSSE());
        System.out.println("MSE = "+smoothing.getMSE());   
        System.out.println("MSE-1 = "+smoothing.getErrors().getSum2()/(smoothing.getSourceVariable().count()-1));   
		}

	}
