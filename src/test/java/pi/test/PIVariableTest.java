/*
 * Exercises the descriptive statistics of a variable on three data sets. Three values cover
 * editing, median, count and sum, and ten values cover mean, extremes, sorting, median, sample
 * deviation and z-scores. Then 73 repeated values cover the full summary from means to skewness. A
 * last part builds lagged copies of the series 1 to 10 and checks where the empty slots fall. The
 * variable field is cleared or replaced between parts, so each part's expected values assume only
 * its own data.
 */
package pi.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pi.api.PIDebug;
import pi.statistics.api.PIVariable;

class PIVariableTest
	{
	/**
	 * JUnit creates a new test instance for each test method by default, so this field starts
	 * empty for each run of actions().
	 */
	PIVariable variable= new PIVariable();
	

	@BeforeEach
	void setUp() throws Exception
		{
		}

	@Test
	void actions()
	{
		System.out.println("variable");
		assertNotNull(variable);
		
		variable.clear();
		
		System.out.println("alter clear()");
		assertEquals(0,variable.count());
				
		variable.addValue(10.0);
		variable.addValue(20.0);
		variable.addValue(30.0);
		
		PIDebug.title("set");
		variable.setValue(1, 25.0);
		assertEquals(25.0,variable.getValue(1),0.01);
		System.out.println(variable.asString(0));
		// Restores the original 20 so that the median and sum below see 10, 20, 30.
		variable.setValue(1, 20.0);
		
		PIDebug.blank();
		Double median=variable.getMedian();
		System.out.println("median (odd) = "+median);
		assertEquals(20.0,median,0.001);

		System.out.println("count() - 1");
		assertEquals(3,variable.count());
		
		System.out.println("sum()");
		// The third argument is a failure message, not a tolerance, so 60.0 must match exactly.
		assertEquals(60.0,variable.getSum(), "OK");

	variable.clear();
		
	variable.set_alwaysRecalc(true);
	
	variable.addValue(1.9);
	variable.addValue(3.0);
	variable.addValue(2.53);
	variable.addValue(3.71);
	variable.addValue(2.12);
	variable.addValue(1.76);
	variable.addValue(2.71);
	variable.addValue(1.39);
	variable.addValue(4.0);
	variable.addValue(3.33);
	
	Double sampleMean=variable.getSampleMean();
	System.out.println("sampleMean = "+sampleMean);
	// The ten values sum to 26.45, so their mean is 2.645.
	assertEquals(2.6450,sampleMean,0.0001);
	
	Double min=variable.getMin();
	System.out.println("min = "+min);
	assertEquals(1.39,min,0.001);
	
	Double max=variable.getMax();
	System.out.println("max = "+max);
	assertEquals(4.0,max,0.001);
	
	System.out.println("Items list");
	System.out.println(variable.asString(2));
	
	PIVariable sorted=variable.getSorted();
	System.out.println("Sorted items list");
	System.out.println(sorted.asString(2));
		
	median=variable.getMedian();
	System.out.println("median (even) = "+median);
	// Sorted, the middle pair of the ten values is 2.53 and 2.71, which average to 2.62.
	assertEquals(2.62,median,0.001);
	
	Double std=variable.getSampleStandardDeviation();
	System.out.println("sample standard deviation = "+std);
	assertEquals(0.8674,std,0.001);	
	
	Double ZScore=variable.getZScore(0);
	System.out.println("Z score = "+ZScore);	
	// Uses the sample deviation: (1.9 − 2.645) / 0.8674 ≈ −0.8589, and the next check gives (3.0 −
	// 2.645) / 0.8674 ≈ 0.4093.
	assertEquals(-0.8589,ZScore,0.001);
	
	ZScore=variable.getZScore(1);
	System.out.println("Z score = "+ZScore);	
	assertEquals(0.4093,ZScore,0.001);
	
	PIDebug.title("VAR1");
	variable = new PIVariable();
	PIVariable varLAGSource = new PIVariable();    	
	
	assertNotNull(variable);
    assertNotNull(varLAGSource);

	variable.addMoreValues(4.0, 3);        
	variable.addMoreValues(6.0, 4);
	variable.addMoreValues(7.0, 2);
	variable.addMoreValues(9.0, 4);       
	variable.addMoreValues(10.0, 10);
	variable.addMoreValues(11.0, 5);
	variable.addMoreValues(11.5, 2);
	variable.addMoreValues(12.0, 13);
	variable.addMoreValues(13.0, 4);
	variable.addMoreValues(14.0, 2);
	variable.addMoreValues(15.0, 2);
	variable.addMoreValues(16.0, 4);
	variable.addMoreValues(17.0, 6);
	variable.addMoreValues(18.0, 2);
	variable.addMoreValues(19.0, 2);
	variable.addMoreValues(20.0, 6);
	variable.addMoreValues(22.0, 2);
	
	System.out.println("count = "+variable.count());
	assertEquals(73,variable.count(),0.001);
	
	
	System.out.println("mean = "+variable.getSampleMean());		
	assertEquals(12.79,variable.getSampleMean(),0.01);

	System.out.println("geometric mean = "+variable.getGeometricMean());		
	assertEquals(11.95,variable.getGeometricMean(),0.01);
	
	System.out.println("mode = "+variable.getMode());		
	// The value 12.0 occurs 13 times, more than any other value. It also covers sorted positions
	// 31–43, so it is the 37th of 73 values and therefore the median.
	assertEquals(12.0,variable.getMode(),0.01);

	System.out.println("median = "+variable.getMedian());		
	assertEquals(12.0,variable.getMedian(),0.01);

	System.out.println("population variance = "+variable.getPopulationVariance());		
	assertEquals(19.44,variable.getPopulationVariance(),0.01);
	
	System.out.println("population standard deviation = "+variable.getPopulationStandardDeviation());		
	assertEquals(4.41,variable.getPopulationStandardDeviation(),0.01);
	
	System.out.println("sample variance = "+variable.getSampleVariance());		
	// Sample variance is the population variance times n/(n−1): 19.44·73/72 ≈ 19.71.
	assertEquals(19.71,variable.getSampleVariance(),0.01);
	
	System.out.println("sample standard deviation = "+variable.getSampleStandardDeviation());		
	assertEquals(4.44,variable.getSampleStandardDeviation(),0.01);
	
	System.out.println("min = "+variable.getMin());		
	assertEquals(4.0,variable.getMin(),0.01);
	
	System.out.println("max = "+variable.getMax());		
	assertEquals(22.0,variable.getMax(),0.01);
	
	System.out.println("range = "+variable.getRange());		
	assertEquals(18.0,variable.getRange(),0.01);
	
	System.out.println("quartile1 = "+variable.getQuartile1());		
	// Cumulative counts put sorted positions 14–23 at 10.0 and positions 52–55 at 16.0. The
	// asserted quartiles 10 and 16 lie in these blocks, giving the interquartile range of 6.
	assertEquals(10.0,variable.getQuartile1(),0.01);
	
	System.out.println("quartile3 = "+variable.getQuartile3());		
	assertEquals(16.0,variable.getQuartile3(),0.01);
	
	System.out.println("interquartile range = "+variable.getInterquartileRange());		
	assertEquals(6.0,variable.getInterquartileRange(),0.01);
	
	System.out.println("skewness = "+variable.getSkewness());		
	assertEquals(0.16,variable.getSkewness(),0.01);
	
	System.out.println("kurtosis = "+variable.getKurtosis());		
		
	PIDebug.title("LAG -2");
	varLAGSource = new PIVariable();    
	// Given the lag checks below, the source holds 1 through 10 in ten slots.
	varLAGSource.addMoreValuesRange(1, 10);		
	System.out.println("Source = "+varLAGSource.asString(0));	
	
	PIVariable varLAGMinus2 = new PIVariable();
	// A lag of −2 moves values two places earlier, so slot 0 holds the source's 3 and the last two
	// slots are null.
	varLAGMinus2.makeLag(varLAGSource, -2, false);
	System.out.println("LAG -2 = "+varLAGMinus2.asString(0));
	assertEquals(3.0,varLAGMinus2.getValue(0),0.1);
	assertEquals(null,varLAGMinus2.getValue(8));
	assertEquals(null,varLAGMinus2.getValue(9));
	
	PIVariable varLAGPlus2 = new PIVariable();
	// A lag of +2 moves values two places later, so the first two slots are null and slot 2 holds
	// the source's 1.
	varLAGPlus2.makeLag(varLAGSource, 2, false);
	System.out.println("LAG +2 = "+varLAGPlus2.asString(0));
	assertEquals(null,varLAGPlus2.getValue(0));
	assertEquals(null,varLAGPlus2.getValue(1));
	assertEquals(1.0,varLAGPlus2.getValue(2),0.1);
	// The two null slots are neither positive nor negative.
	assertEquals(8,varLAGPlus2.getCountPositive());
	assertEquals(0,varLAGPlus2.getCountNegative());

        }//actions
	
	
	}
