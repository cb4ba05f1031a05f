/*
 * Tests double exponential smoothing by loading 24 observations, setting the first-value method,
 * window length and alpha, running calc(), then printing the smoothed series and errors and
 * checking SSE and MSE to within 0.1.
 */
package pi.test;

import org.junit.Assert;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

import pi.api.PIDebug;
import pi.smoothing.api.PIDoubleExponentialSmoothing;
import pi.smoothing.api.PIExponentialSmoothing;
import pi.statistics.api.PIVariable;

// =============== TEST ===============

class PIDoubleExponentialSmoothingTest {
 	@Test
	void actions() {
		PIDebug.titleBig("Double exponential smoothing");
		
		PIVariable var = new PIVariable();
		Assertions.assertNotNull(var);
		
		// 24 values in all.
		var.addValues(199,205,217,197,223);
		var.addValues(217,236,243,248,253);
		var.addValues(250,246,268,273,281);
		var.addValues(281,278,284,270,301);
		var.addValues(297,308,328,315);
		
		PIDoubleExponentialSmoothing smoothing = new PIDoubleExponentialSmoothing(var);
		// All settings are made before calc().
		smoothing.setFirstValueCalcType(PIExponentialSmoothing.FirstValueCalcType.MEAN_WINDOWLENGTH);
		// A window of 12 covers half of the 24 values, and the expected SSE below holds only for
		// this setting together with alpha 0.84.
		smoothing.setWindowLength(12);
		smoothing.setAlpha(0.84);
		System.out.println("New ALPHA = "+smoothing.getAlpha());
		// The output variable, errors, SSE and MSE are read only after this call.
		smoothing.calc(); 
		
		PIDebug.blank();
		System.out.println("After smoothing = "+smoothing.outputVariable.asString(2));
		System.out.println("Errors = "+smoothing.getErrors().asString(2));
		PIDebug.blank();
		
		System.out.println("SSE = "+smoothing.getSSE());
		// The delta of 0.1 covers rounding the expected value to two decimals.
		Assert.assertEquals(2280.76 ,smoothing.getSSE(), 0.1);
		
		System.out.println("MSE = "+smoothing.getMSE());
		// MSE divides SSE by the 24 values: 2280.76 / 24 ≈ 95.03.
		Assert.assertEquals(95.03 ,smoothing.getMSE(), 0.1);
		
		// The same sum divided by n-1 instead: 2280.76 / 23 ≈ 99.16.
		System.out.println("MSE-1 = "+smoothing.getErrors().getSum2().doubleValue()/(smoothing.getSourceVariable().count()-1));
	}
}
