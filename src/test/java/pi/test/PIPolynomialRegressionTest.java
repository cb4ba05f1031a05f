package pi.test;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

import pi.regression.api.PIPolynomialRegression;
import pi.statistics.api.PIVariable;

// =============== TEST ===============

class PIPolynomialRegressionTest {
	@Test
	void actions() {
		// y = 1 + 2x + 3x^2 at x = 1..6 lies on the curve, so the fit is exact.
		PIVariable X = new PIVariable();
		X.addValues(1, 2, 3, 4, 5, 6);
		PIVariable Y = new PIVariable();
		Y.addValues(6, 17, 34, 57, 86, 121);

		PIPolynomialRegression regression = new PIPolynomialRegression(X, Y, 2);
		regression.calc();

		Assertions.assertEquals(1, regression.get_coefficients().getValue(0), 1e-6);
		Assertions.assertEquals(2, regression.get_coefficients().getValue(1), 1e-6);
		Assertions.assertEquals(3, regression.get_coefficients().getValue(2), 1e-6);
		// 1 + 14 + 147
		Assertions.assertEquals(162, regression.calcPredictedY(7.0), 1e-6);
		Assertions.assertEquals(0, regression.getSSE(), 1e-6);

		// X and Y must have the same count.
		Y.addValue(150);
		Assertions.assertThrows(IllegalArgumentException.class, () -> regression.calc());
	}
}
