/*
 * Fits one PIGompertzRegression to 29 points three times, switching the calculation method between
 * runs: partial sums, partial averages, then selected points. The same object is reused, so each
 * setCalcMethod followed by calc() replaces the coefficients and the error figures printed after
 * it. The first two runs assert gama, A and B, and the third only prints its formula, errors and
 * error statistics.
 */
package pi.test;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

import pi.api.PIDebug;
import pi.regression.api.PIGompertzRegression;
import pi.statistics.api.PIVariable;

// =============== TEST ===============

class PIGompertzRegressionTest2 {
	@Test
	void actions() {
	    PIDebug.title("KUBANOVA, source 3i,36");

	    PIDebug.title("Regression 1-A (PARTIAL SUMS method)");

	    PIVariable X = new PIVariable();
		Assertions.assertNotNull(X);
		X.addMoreValuesRange(1,29);
		
		PIVariable Y = new PIVariable();
		Assertions.assertNotNull(Y);
		// Y gets 29 values in all, five per call and four in the last.
		Y.addValues(3,5,7,9,14);
		Y.addValues(17,21,27,36,40);
		Y.addValues(47,54,65,71,78);
		Y.addValues(84,96,102,108,113);
		Y.addValues(125,129,132,136,145);
		Y.addValues(146,148,149,151);

	    PIGompertzRegression regression = new PIGompertzRegression(X,Y);
	    Assertions.assertNotNull(regression);
	    
		// Set before the first calc() so the partial-sums split uses the START cut style. It is
		// not reset before the later runs.
		regression.setCutStyleForPartialSum(PIVariable.CutStyleForPartialSum.START);
	    regression.calc();
	    
		System.out.println(regression.getTextFormula());
		System.out.println(regression.getTextFormulaFilled());

		// The partial-sums fit gives gama 188.18 (within 0.01), A 0.023 and B 0.894 (each within
		// 0.001).
		Assertions.assertEquals(188.18,regression.get_gama().doubleValue(),0.01);
		Assertions.assertEquals(0.023,regression.get_A().doubleValue(),0.001);
		Assertions.assertEquals(0.894,regression.get_B().doubleValue(),0.001);

		PIDebug.blank();
		System.out.println("Prediction for X=15 : "+regression.calcPredictedY(55.0));

		PIDebug.blank();
		System.out.println("Prediction errors:");
		System.out.println(regression.getErrors().asString(5));

		PIDebug.blank();
		// These statistics come from the fit produced by the most recent calc().
		System.out.println("SSE = "+regression.getSSE());
		System.out.println("ME = "+regression.getME());
		System.out.println("MSE = "+regression.getMSE());
		System.out.println("MAE = "+regression.getMAE());
		System.out.println("MAPE = "+regression.getMAPE());
		System.out.println("MPE = "+regression.getMPE());

		
		
	    PIDebug.title("Regression 1-B (PARTLY AVERAGES method)");

	    // the same regression
	    regression.setCalcMethod(PIGompertzRegression.CalcMethod.PARTIAL_AVERAGES);
	    // This recomputes on the same X and Y. Gama drops to about 187.39 and A to 0.009, while B
	    // stays at 0.894.
	    regression.calc();
		System.out.println(regression.getTextFormula());
		System.out.println(regression.getTextFormulaFilled());

		Assertions.assertEquals(187.39,regression.get_gama().doubleValue(),0.01);
		Assertions.assertEquals(0.009,regression.get_A().doubleValue(),0.001);
		Assertions.assertEquals(0.894,regression.get_B().doubleValue(),0.001);

		PIDebug.blank();
		System.out.println("SSE = "+regression.getSSE());
		System.out.println("ME = "+regression.getME());
		System.out.println("MSE = "+regression.getMSE());
		System.out.println("MAE = "+regression.getMAE());
		System.out.println("MAPE = "+regression.getMAPE());
		System.out.println("MPE = "+regression.getMPE());

		
		
	    PIDebug.title("Regression 1-C (SELECTED POINTS method)");

	    // the same regression
	    regression.setCalcMethod(PIGompertzRegression.CalcMethod.SELECTED_POINTS);
	    // No coefficients are asserted for this method, so only its printed output shows the
	    // result.
	    regression.calc();
		System.out.println(regression.getTextFormula());
		System.out.println(regression.getTextFormulaFilled());

		PIDebug.blank();
		System.out.println("Prediction errors:");
		System.out.println(regression.getErrors().asString(5));

		PIDebug.blank();
		System.out.println("SSE = "+regression.getSSE());
		System.out.println("ME = "+regression.getME());
		System.out.println("MSE = "+regression.getMSE());
		System.out.println("MAE = "+regression.getMAE());
		System.out.println("MAPE = "+regression.getMAPE());
		System.out.println("MPE = "+regression.getMPE());

	    
	    
	    
	    
	}
}
