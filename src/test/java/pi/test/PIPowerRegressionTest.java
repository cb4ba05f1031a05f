/*
 * Fits a power regression to eleven paired X and Y observations and checks the fitted coefficients
 * A and B to within 0.001 of known values. The formulas, the prediction at X=40, the residual
 * errors and R² are only printed, so their values are never checked.
 */
package pi.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.junit.jupiter.api.Test;

import pi.api.PIConfiguration;
import pi.api.PIDebug;
import pi.regression.api.PIPowerRegression;
import pi.statistics.api.PIVariable;

class PIPowerRegressionTest
	{
	@Test
	void actions()
		{
        PIDebug.title("Power regression");       
        
        // This is a static setting, so it stays in force for every later test run in the same JVM.
        PIConfiguration.REGRESSION_DECIMAL_PLACES=6;
        
        PIVariable X = new PIVariable();
        assertNotNull(X);
        X.addValues(17.6,26.0,31.9,38.9,45.8);
        X.addValues(51.2,58.1,64.7,66.7,80.8,82.9);
        
        PIVariable Y = new PIVariable();
        assertNotNull(Y);
        Y.addValues(159.9,206.9,236.8,269.9,300.6);
        Y.addValues(323.6,351.7,377.6,384.1,437.2,444.7);
        
        PIPowerRegression regression=new PIPowerRegression(X, Y);
        assertNotNull(regression);
        regression.calc();
        
        System.out.println(regression.getTextFormula());
        System.out.println(regression.getTextFormulaFilled());
        
        // The expected pair fits y = A·x^B: 24.129·17.6^0.659 ≈ 159.7, close to the observed
        // 159.9.
        assertEquals(24.129,regression.get_A(),0.001);
        assertEquals(0.659,regression.get_B(),0.001);
        
        PIDebug.blank();
        System.out.println("Prediction for X=40 : "+regression.calcPredictedY(40.0));
        
        PIDebug.blank();
        System.out.println("Prediction errors:");
        System.out.println(regression.getErrors().asString(5));
        
        PIDebug.blank();
        System.out.println("R2 = "+regression.getXYR2());
        
		}
	}
