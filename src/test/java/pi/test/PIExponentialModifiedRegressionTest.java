/*
 * Fits a PIExponentialModifiedRegression to nine X,Y points whose Y rises and levels off near 100.
 * It asserts the three fitted coefficients to within 0.001, then prints the formula, one
 * prediction and the per-point errors. calc() runs before any getter is read.
 */
package pi.test;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

import pi.api.PIConfiguration;
import pi.api.PIDebug;
import pi.regression.api.PIExponentialModifiedRegression;
import pi.statistics.api.PIVariable;

// =============== TEST ===============

class PIExponentialModifiedRegressionTest {
	@Test
	void actions() {
	    PIDebug.title("Exponential modified regression");
		// This is a static field, so the setting stays in effect for tests run later in the same
		// JVM.
		PIConfiguration.REGRESSION_DECIMAL_PLACES = 6;

		PIVariable X = new PIVariable();
		Assertions.assertNotNull(X);
		X.addValues(1,2,3,4,5,6,7,8,9);
		
		PIVariable Y = new PIVariable();
		Assertions.assertNotNull(Y);
		Y.addValues(57.2,62.8,72.2,81.5,91.6,97.1,99.9,100.4,100.6);

	    PIExponentialModifiedRegression regression = new PIExponentialModifiedRegression(X,Y);
	    Assertions.assertNotNull(regression);

	    regression.calc();
		System.out.println(regression.getTextFormula());
		System.out.println(regression.getTextFormulaFilled());

		// Gama of about 106.9 lies above the largest observed Y of 100.6.
		Assertions.assertEquals(106.941,regression.get_gama().doubleValue(),0.001);
		Assertions.assertEquals(-77.322,regression.get_A().doubleValue(),0.001);
		Assertions.assertEquals(  0.732,regression.get_B().doubleValue(),0.001);

		PIDebug.blank();
		System.out.println("Prediction for X=5 : "+regression.calcPredictedY(5.0));

		PIDebug.blank();
		System.out.println("Prediction errors:");
		System.out.println(regression.getErrors().asString(5));
	}
}
