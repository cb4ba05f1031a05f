/*
 * Fits a Gompertz growth curve to one 17-point series three times on a single regression object,
 * switching between partial sums, partial averages and selected points. For each fit it prints the
 * formula, its filled-in form and the error measures. The object keeps its data between fits, so
 * each setCalcMethod is followed by calc before any getter is read. Nothing here asserts a fitted
 * value, so the test passes as long as every object is created and no call throws.
 */
package pi.test;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

import pi.api.PIDebug;
import pi.regression.api.PIGompertzRegression;
import pi.statistics.api.PIVariable;

/**
 * The test class for PIGompertzRegression
 *
 * @see PIGompertzRegression
 */
class PIGompertzRegressionTest3 {

    // ==================================================================
    // P U B L I C
    // ==================================================================

    /**
     * Test for the functionality
     */
    @Test
    void actions() {

        PIDebug.title("LINDA, source 3j");

        // ----------------------------------------------------------------------------------------
        // Gompertz Regression 1-A (PARTIAL SUMS method - END style)
        // ----------------------------------------------------------------------------------------

        PIDebug.title("Regression 1-A (PARTIAL SUMS method)");

        PIVariable X;
        X = new PIVariable();
        Assertions.assertNotNull(X);
        // X is the time index 1 to 17, and Y below supplies 17 values, which is the count this
        // range gives when both ends are included.
        X.addMoreValuesRange(1, 17);

        PIVariable Y;
        Y = new PIVariable();
        Assertions.assertNotNull(Y);
        // The observations rise quickly and then level off near 900 to 1000, the saturating shape
        // a Gompertz curve describes. They are added in four batches of five, five, five and two.
        Y.addValues(new Integer[]{ 28, 66, 105, 236, 348 });
        Y.addValues(new Integer[]{ 496, 593, 696, 748, 825 });
        Y.addValues(new Integer[]{ 904, 894, 897, 953, 936 });
        Y.addValues(new Integer[]{ 1002, 951 });

        PIGompertzRegression pir;
        pir = new PIGompertzRegression(X,Y);
        Assertions.assertNotNull(pir);

        // A partial-sums fit splits the series into equal groups, and 17 points do not split
        // evenly into three, so this cut style decides how the leftover points are handled.
        pir.setCutStyleForPartialSum(PIVariable.CutStyleForPartialSum.END);

        pir.calc();
        System.out.println(pir.getTextFormula());
        System.out.println(pir.getTextFormulaFilled());

        PIDebug.blank();
        Double x2, y2;
        x2 = 55.0;
        // 55 is far past the last observed X of 17, so this is an extrapolation along the fitted
        // curve.
        y2 = pir.calcPredictedY(x2);
        System.out.println("Prediction for X=15 : "+y2);

        PIDebug.blank();
        System.out.println("Prediction errors:");
        System.out.println(pir.getErrors().asString(5));

        PIDebug.blank();
        System.out.println("SSE = "   + pir.getSSE());
        System.out.println("ME = "    + pir.getME());
        System.out.println("MSE = "   + pir.getMSE());
        System.out.println("MAE = "   + pir.getMAE());
        System.out.println("MAPE = "  + pir.getMAPE());
        System.out.println("MPE = "   + pir.getMPE());

        // ----------------------------------------------------------------------------------------
        // Gompertz Regression 1-B (PARTIALLY AVERAGES method)
        // ----------------------------------------------------------------------------------------

        PIDebug.title("Regression 1-B (PARTLY AVERAGES method)");

        // Only the method changes and the same X and Y are reused. calc has to run again, or the
        // getters below still report the partial-sums fit.
        pir.setCalcMethod(PIGompertzRegression.CalcMethod.PARTIAL_AVERAGES);
        pir.calc();

        System.out.println(pir.getTextFormula());
        System.out.println(pir.getTextFormulaFilled());

        PIDebug.blank();
        System.out.println("SSE = "   + pir.getSSE());
        System.out.println("ME = "    + pir.getME());
        System.out.println("MSE = "   + pir.getMSE());
        System.out.println("MAE = "   + pir.getMAE());
        System.out.println("MAPE = "  + pir.getMAPE());
        System.out.println("MPE = "   + pir.getMPE());

        // ----------------------------------------------------------------------------------------
        // 'cut selected points' method
        // ----------------------------------------------------------------------------------------

        PIDebug.title("Regression 1-C (SELECTED POINTS method)");

        // This is the third fit on the same object, and it again needs the calc that follows
        // before its errors and measures are read.
        pir.setCalcMethod(PIGompertzRegression.CalcMethod.SELECTED_POINTS);
        pir.calc();

        System.out.println(pir.getTextFormula());
        System.out.println(pir.getTextFormulaFilled());

        PIDebug.blank();
        System.out.println("Prediction errors:");
        System.out.println(pir.getErrors().asString(5));
        PIDebug.blank();
        System.out.println("SSE = "   + pir.getSSE());
        System.out.println("ME = "    + pir.getME());
        System.out.println("MSE = "   + pir.getMSE());
        System.out.println("MAE = "   + pir.getMAE());
        System.out.println("MAPE = "  + pir.getMAPE());
        System.out.println("MPE = "   + pir.getMPE());
    }

}
