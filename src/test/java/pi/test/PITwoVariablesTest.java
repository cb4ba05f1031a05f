/*
 * Checks two-variable statistics on three data sets. Ten pairs give the correlation and the
 * coefficient of determination, five pairs give population and sample covariance, and thirteen
 * pairs fed in through addXY give Pearson and Spearman correlation. Finally the pairs are cleared,
 * and the sum of squared errors must reflect only the pairs added afterwards.
 */
package pi.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.junit.jupiter.api.Test;

import pi.api.PIDebug;
import pi.statistics.api.PITwoVariables;
import pi.statistics.api.PIVariable;

class PITwoVariablesTest
	{
	@Test
	void actions()
		{
        PIDebug.title("Two variables");       
        
        PIVariable X = new PIVariable();
        assertNotNull(X);
        X.addValues(2,3,3,3,4,4,5,5,5,6);
        
        PIVariable Y = new PIVariable();
        assertNotNull(Y);
        Y.addValues(28.7,24.8,26.0,30.5,23.8,24.6,23.8,20.4,21.6,22.1);
        
        PITwoVariables twoVariables=new PITwoVariables(X, Y);
        
        System.out.println("Correlation coefficient = "+twoVariables.getR());        
        System.out.println("Coefficient of determination = "+twoVariables.getR2());  
        
        PIDebug.blank();      
        assertEquals(-0.818,twoVariables.getR(),0.001);
        // R² is R squared: (−0.818)² ≈ 0.669, which lies within the 0.001 tolerance of 0.67.
        assertEquals(0.67,twoVariables.getR2(),0.001);
        
        PIDebug.title("X, Y covariance");
        
        X = new PIVariable();
        assertNotNull(X);
        X.addValues(1.1,1.7,2.1,1.4,0.2);
        
        Y = new PIVariable();
        assertNotNull(Y);
        Y.addValues(3.0,4.2,4.9,4.1,2.5);
        
        twoVariables=new PITwoVariables(X, Y);

        System.out.println("Population covariance = "+twoVariables.getPopulationCovariance());        
        System.out.println("Sample covariance = "+twoVariables.getSampleCovariance());        

        PIDebug.blank();      
        assertEquals(0.532,twoVariables.getPopulationCovariance(),0.001);
        // Sample covariance divides by n−1 instead of n, so it equals the population value times
        // 5/4: 0.532·1.25 = 0.665.
        assertEquals(0.665,twoVariables.getSampleCovariance(),0.001);        
        
		PIDebug.title("Pearson correlation coefficient");
		/*
		 *Pearson correlation coefficient=0,639
		 *Spearman correlation coefficient=0,475
		 */
        PIVariable varX = new PIVariable();
        PIVariable varY = new PIVariable();
        assertNotNull(varX);
        assertNotNull(varY);
        // Both variables start empty, and every pair below reaches them only through addXY.
        PITwoVariables varXY = new PITwoVariables(varX, varY);
        assertNotNull(varXY);
        
        varXY.addXY(175, 69);
        varXY.addXY(166, 55);
        varXY.addXY(170, 67);
        varXY.addXY(169, 52);
        varXY.addXY(188, 90);
        varXY.addXY(175, 53);
        varXY.addXY(176, 57);
        varXY.addXY(171, 57);
        varXY.addXY(173, 68);
        varXY.addXY(175, 73);
        varXY.addXY(173, 62);
        varXY.addXY(174, 90);
        varXY.addXY(169, 63);
        
        System.out.println("R = "+varXY.getR());
        System.out.println("Pearson`s correlation coeffiecient = "+varXY.getPearsonCorrelationCoefficient());
        assertEquals(0.639,varXY.getPearsonCorrelationCoefficient(),0.001);
        System.out.println("Spearman`s rank correlation coeffiecient = "+varXY.getSpearmanCorrelationCoefficient());
        // Heights repeat (175 three times, 173 and 169 twice), as do the weights 57 and 90, so the
        // Spearman ranks include ties. The expected 0.475 therefore depends on how those ties are
        // ranked.
        assertEquals(0.475,varXY.getSpearmanCorrelationCoefficient(),0.001);

        // New pairs after clear() give their own errors, not the cached ones.
        varXY.getSSE();
        varXY.clear();
        varXY.addXY(10, 8);
        varXY.addXY(5, 5);
        // The expected 4.0 equals (10−8)² + (5−5)², the squared differences of only the two new
        // pairs.
        assertEquals(4.0,varXY.getSSE(),0.001);
		}
	}
