/*
 * Fits a PIExponentialRegression to six points whose Y roughly doubles at each step of X. It
 * checks A and B to within 0.001, then prints the formula, a prediction at X=3.5 (between two
 * sample points) and the per-point errors.
 */
package pi.test;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

import pi.api.PIConfiguration;
import pi.api.PIDebug;
import pi.regression.api.PIExponentialRegression;
import pi.statistics.api.PIVariable;

// =============== TEST ===============

class PIExponentialRegressionTest {
	@Test
	void actions() {
	    PIDebug.title("Exponential regression");
		// This static setting is shared with the other regression tests, and its value persists
		// across tests in the same run.
		PIConfiguration.REGRESSION_DECIMAL_PLACES = 6;

		PIVariable X = new PIVariable();
		Assertions.assertNotNull(X);
		X.addValues(0,1,2,3,4,5);

		PIVariable Y = new PIVariable();
		Assertions.assertNotNull(Y);
		Y.addValues(3,7,10,24,50,95);

	    PIExponentialRegression ExponentialRegression = new PIExponentialRegression(X,Y);
	    Assertions.assertNotNull(ExponentialRegression);

	    ExponentialRegression.calc();
		System.out.println(ExponentialRegression.getTextFormula());
		System.out.println(ExponentialRegression.getTextFormulaFilled());

		// calc() above must already have run, and each coefficient is accepted within 0.001.
		Assertions.assertEquals(3.046,ExponentialRegression.get_A().doubleValue(),0.001);
		Assertions.assertEquals(1.988,ExponentialRegression.get_B().doubleValue(),0.001);

		PIDebug.blank();
		System.out.println("Prediction for X=3.5 : "+ExponentialRegression.calcPredictedY(3.5));

		PIDebug.blank();
		System.out.println("Prediction errors:");
		System.out.println(ExponentialRegression.getErrors().asString(5));
	}
}
