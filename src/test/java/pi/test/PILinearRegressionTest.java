/*
 * Checks the least-squares line fit on three data sets, each with its own regression object. A
 * nine-point set has asserted coefficients, a ten-point set has an asserted SSE, and a fifty-point
 * set has asserted residual extremes and R² values. Each block builds X and Y, constructs the
 * regression and calls calc before it reads formulas, predictions or errors. Comparisons use a
 * delta, so results only need to agree to the stated decimals.
 */
package pi.test;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

import pi.api.PIConfiguration;
import pi.api.PIDebug;
import pi.regression.api.PILinearRegression;
import pi.statistics.api.PIVariable;

/**
 * Test for the PILinearRegression.
 *
 */
class PILinearRegressionTest {

    // ==================================================================
    // P U B L I C
    // ==================================================================

    /**
     * Test for the functionality
     */
    @Test
    void actions() {

        PIDebug.title("Linear regression");

        // This is a static setting, so the six-place rounding stays in force for any later code in
        // the same run, not only for this test.
        PIConfiguration.REGRESSION_DECIMAL_PLACES = 6;

        PIVariable X,Y;

        X = new PIVariable();
        Assertions.assertNotNull(X);
        X.addValues(new Double[]{ 0., 10., 25., 33., 40., 50., 60., 80., 100. });

        Y = new PIVariable();
        Assertions.assertNotNull(Y);
        Y.addValues(new Double[]{ 1.3329, 1.3440, 1.3612, 1.3693, 1.3761, 1.3881, 1.3970, 1.4142, 1.4291 });

        PILinearRegression pilr;
        pilr = new PILinearRegression(X,Y);
        Assertions.assertNotNull(pilr);

        pilr.calc();
        System.out.println(pilr.getTextFormula());
        System.out.println(pilr.getTextFormulaFilled());
        Assertions.assertEquals(1.336, pilr.get_A().doubleValue(), 0.001);
        // The means are 398/9 ≈ 44.22 for X and 12.4119/9 ≈ 1.3791 for Y. Since 1.3791 −
        // 0.00097·44.22 ≈ 1.336, the two expected values agree with a line A + B·x through the
        // means.
        Assertions.assertEquals(0.00097, pilr.get_B().doubleValue(), 0.00001);

        PIDebug.blank();
        Double x2, y2;
        x2 = 55.;
        // With those coefficients the value for 55 comes to about 1.336 + 0.00097·55 ≈ 1.389.
        y2 = pilr.calcPredictedY(x2);
        System.out.println("Prediction for X=55 : "+y2);

        PIDebug.blank();
        System.out.println("Prediction errors:");
        System.out.println(pilr.getErrors().asString(5));

        PIDebug.title("Linear regression 1");

        X = new PIVariable();
        Assertions.assertNotNull(X);
        // Repeated X values are allowed: the three 3s and the three 5s each pair with a different
        // Y.
        X.addValues(new Integer[]{ 2, 3, 3, 3, 4, 4, 5, 5, 5, 6 });
        Y = new PIVariable();
        Assertions.assertNotNull(Y);
        Y.addValues(new Double[]{ 28.7, 24.8, 26.0, 30.5, 23.8, 24.6, 23.8, 20.4, 21.6, 22.1 });

        pilr = new PILinearRegression(X,Y);
        Assertions.assertNotNull(pilr);

        pilr.calc();
        System.out.println(pilr.getTextFormula());
        System.out.println(pilr.getTextFormulaFilled());

        PIDebug.blank();
        System.out.println("Predictions:");
        System.out.println(pilr.getPredicted().asString(5));

        System.out.println("Prediction errors:");
        System.out.println(pilr.getErrors().asString(5));

        PIDebug.blank();

        System.out.println("SSE = "+pilr.getSSE());
        Assertions.assertEquals(28.946, pilr.getSSE().doubleValue(), 0.001);

        PIDebug.title("Linear regression 2");

        X = new PIVariable();
        Assertions.assertNotNull(X);
        // Fifty X values are given in five rows of ten, matched by fifty Y values below.
        X.addValues(new Integer[]{4, 4, 7, 7, 8, 9, 10, 10, 10, 11});
        X.addValues(new Integer[]{11, 12, 12, 12, 12, 13, 13, 13, 13, 14});
        X.addValues(new Integer[]{14, 14, 14, 15, 15, 15, 16, 16, 17, 17});
        X.addValues(new Integer[]{17, 18, 18, 18, 18, 19, 19, 19, 20, 20});
        X.addValues(new Integer[]{20, 20, 20, 22, 23, 24, 24, 24, 24, 25});
        Y = new PIVariable();
        Assertions.assertNotNull(Y);
        Y.addValues(new Integer[]{2, 10, 4, 22, 16, 10, 18, 26, 34, 17});
        Y.addValues(new Integer[]{28, 14, 20, 24, 28, 26, 34, 34, 46, 26});
        Y.addValues(new Integer[]{36, 60, 80, 20, 26, 54, 32, 40, 32, 40});
        Y.addValues(new Integer[]{50, 42, 56, 76, 84, 36, 46, 68, 32, 48});
        Y.addValues(new Integer[]{52, 56, 64, 66, 54, 70, 92, 93, 120, 85});

        pilr = new PILinearRegression(X,Y);
        Assertions.assertNotNull(pilr);

        pilr.calc();
        System.out.println(pilr.getTextFormula());
        System.out.println(pilr.getTextFormulaFilled());

        PIDebug.blank();
        System.out.println("Predictions:");
        System.out.println(pilr.getPredicted().asString(5));

        PIDebug.blank();
        System.out.println("Prediction errors (residuals):");
        System.out.println(pilr.getErrors().asString(5));

        PIDebug.blank();

        System.out.println("Residuals min. = "+pilr.getErrors().getMin());
        System.out.println("Residuals max. = "+pilr.getErrors().getMax());
        // The residuals span about −29.07 to 43.20, and the 0.001 tolerance pins both ends to
        // three decimals.
        Assertions.assertEquals(-29.069, pilr.getErrors().getMin().doubleValue(), 0.001);
        Assertions.assertEquals(43.201, pilr.getErrors().getMax().doubleValue(), 0.001);

        PIDebug.blank();

        // For a least-squares line with an intercept the residuals sum to zero apart from
        // rounding, so this printed sum works as a sanity check.
        System.out.println("Errors sum = "+pilr.getErrors().getSum());
        System.out.println("SSE = "+pilr.getSSE());

        PIDebug.blank();

        System.out.println("R2 = " + pilr.getXYR2());
        System.out.println("R2-adjusted = " + pilr.getXYR2Adj());
        Assertions.assertEquals(0.651, pilr.getXYR2(), 0.001);
        // With n = 50 and one predictor, adjusted R² = 1 − (1 − R²)(n − 1)/(n − 2) = 1 −
        // 0.349·49/48 ≈ 0.6437. That is consistent with the expected 0.6438 within the 0.001
        // tolerance.
        Assertions.assertEquals(0.6438, pilr.getXYR2Adj(), 0.001);
    }

}
