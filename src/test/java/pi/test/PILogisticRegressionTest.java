/*
 * Fits a logistic growth curve to a 19-point series and asserts the three fitted parameters and
 * one extrapolated prediction. It also prints the formula and the error measures. The partial-sums
 * cut style is set before calc so that the fit uses it.
 */
package pi.test;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

import pi.api.PIDebug;
import pi.regression.api.PILogisticRegression;
import pi.statistics.api.PIVariable;

/**
 * Test for the PILogisticRegression.
 *
 */
class PILogisticRegressionTest {

    // ==================================================================
    // P U B L I C
    // ==================================================================

    /**
     * Test for the functionality
     */
    @Test
    void actions() {

        PIDebug.title("Logistic regression");

        PIVariable X,Y;

        X = new PIVariable();
        Assertions.assertNotNull(X);
        X.addMoreValuesRange(1, 19);

        Y = new PIVariable();
        Assertions.assertNotNull(Y);
        Y.addValues(new Integer[]{ 233, 241, 250, 266, 283 });
        Y.addValues(new Integer[]{ 295, 309, 329, 339, 335 });
        Y.addValues(new Integer[]{ 335, 345, 358, 363, 374 });
        Y.addValues(new Integer[]{ 387, 399, 412, 424 });

        PILogisticRegression plr;
        plr = new PILogisticRegression(X,Y);
        Assertions.assertNotNull(plr);

        // 19 points leave one over when split into three equal groups, and the cut style decides
        // how that leftover is handled.
        plr.setCutStyleForPartialSum(PIVariable.CutStyleForPartialSum.START);

        plr.calc();
        System.out.println(plr.getTextFormula());
        System.out.println(plr.getTextFormulaFilled());
        Assertions.assertEquals(474.527, plr.get_k().doubleValue(), 0.001);
        Assertions.assertEquals(1.06, plr.get_A().doubleValue(), 0.001);
        // The expected values fit k/(1 + A·B^x). Because B is below 1, B^x shrinks as x grows, so
        // predictions rise toward k ≈ 474.5.
        Assertions.assertEquals(0.9, plr.get_B().doubleValue(), 0.001);

        PIDebug.blank();
        Double x2;
        x2 = 26.;
        System.out.println("Prediction for X=26 : "+plr.calcPredictedY(x2));
        // Traced: 0.9^26 ≈ 0.0646, times 1.06 gives 0.0685, and 474.527/1.0685 ≈ 444.1, which
        // matches the expected 444.124 from the unrounded parameters.
        Assertions.assertEquals(444.124, plr.calcPredictedY(x2).doubleValue(), 0.001);

        PIDebug.blank();
        System.out.println("Prediction errors:");
        System.out.println(plr.getErrors().asString(5));
        PIDebug.blank();

        System.out.println("SSE = "   + plr.getSSE());
        System.out.println("ME = "    + plr.getME());
        System.out.println("MSE = "   + plr.getMSE());
        System.out.println("MAE = "   + plr.getMAE());
        System.out.println("MAPE = "  + plr.getMAPE());
        System.out.println("MPE = "   + plr.getMPE());

    }

}
