/*
 * Prints the library's stability flag, then exercises PIVariable in three steps. It splits ten
 * values into three parts with each cut style, lists frequency and order for a unique ordered copy
 * and for the raw values, and sums order differences across two variables through PITwoVariables.
 * Nothing is asserted, so the test passes unless a call throws, and its results are read only from
 * the console.
 */
package pi.test;

import org.junit.jupiter.api.Test;

import pi.api.PIConfiguration;
import pi.api.PIDebug;
import pi.statistics.api.PITwoVariables;
import pi.statistics.api.PIVariable;

// =============== TEST ===============

class PIAnotherTest {
	@Test
	void actions() { 
        PIDebug.title("Version");
        System.out.println(PIConfiguration.version_isStable());
        
        PIDebug.title("Partial sums");
        
        PIVariable variable = new PIVariable();
        variable.addValues(1,2,3,4,5,6,7,8,9,10);
        
        // Ten values do not divide evenly into three parts, so comparing START with END shows
        // where each style puts the uneven part.
        PIVariable[] varArray = variable.getPartsForPartialSum(3, PIVariable.CutStyleForPartialSum.START);
        // A null result is skipped. Each index is checked against the length, because the number
        // of parts is printed rather than assumed.
        if (varArray != null) { 
        	System.out.println(varArray.length);
        	PIDebug.blank();
        	if (varArray.length >= 1) System.out.println(varArray[0].asString(0));
        	if (varArray.length >= 2) System.out.println(varArray[1].asString(0));
        	if (varArray.length >= 3) System.out.println(varArray[2].asString(0));
        }
        PIDebug.blank();
        varArray = variable.getPartsForPartialSum(3, PIVariable.CutStyleForPartialSum.END);
        if (varArray != null) { 
        	if (varArray.length >= 1) System.out.println(varArray[0].asString(0));
        	if (varArray.length >= 2) System.out.println(varArray[1].asString(0));
        	if (varArray.length >= 3) System.out.println(varArray[2].asString(0));
        }
		
		
        PIDebug.title("Order in variable");

		// Thirteen values with repeats: 175 three times, and 173 and 169 twice each. This gives
		// the frequency column values above one.
		PIVariable varA = new PIVariable();
		varA.addValue(175);
		varA.addValue(166);
		varA.addValue(170);
		varA.addValue(169);
		varA.addValue(188);
		varA.addValue(175);
		varA.addValue(176);
		varA.addValue(171);
		varA.addValue(173);
		varA.addValue(175);
		varA.addValue(173);
		varA.addValue(174);
		varA.addValue(169);

		// The unique copy is printed first, and the 1a loop then reads the same figures from
		// varA's own elements for comparison.
		PIVariable	uniqueOrderedA = varA.getUniqueOrdered();
		
		System.out.println("1) "+"varA - unique list with frequency and order");
		PIDebug.blank();
		for(int i=0;i<uniqueOrderedA.count() ;i++) {
			System.out.println(String.format("value = %f , frequency = %d, order = %f", uniqueOrderedA.getValue(i), uniqueOrderedA.get(i).getFrequency(), uniqueOrderedA.get(i).getOrder()));
		}

		PIDebug.blank();
		System.out.println("1a) varA - frequency and order");
		PIDebug.blank();
		for(int i=0;i<varA.count() ;i++) {
			System.out.println(String.format("value = %f , frequency = %d, order = %f", varA.getValue(i), varA.get(i).getFrequency(), varA.get(i).getOrder()));
		}

		
		
		
		
		// varB also holds thirteen values, matching varA's count, with 57 and 90 each appearing
		// twice.
		PIVariable varB = new PIVariable();
		varB.addValue(69);
		varB.addValue(55);
		varB.addValue(67);
		varB.addValue(52);
		varB.addValue(90);
		varB.addValue(53);
		varB.addValue(57);
		varB.addValue(57);
		varB.addValue(68);
		varB.addValue(73);
		varB.addValue(62);
		varB.addValue(90);
		varB.addValue(63);
		// The returned variable is not kept, and the loop below reads frequency and order straight
		// from varB's elements.
		varB.getUniqueOrdered();
		
		PIDebug.blank();
		System.out.println("2a) varB - frequency and order");
		PIDebug.blank();
		for(int i=0;i<varB.count() ;i++) {
			System.out.println(String.format("value = %f , frequency = %d, order = %f", varB.getValue(i), varB.get(i).getFrequency(), varB.get(i).getOrder()));
		}
		
		PIDebug.blank();
		System.out.println("-> order`s difference");
		PIDebug.blank();
		
		// Built from varA and varB after getUniqueOrdered has been called on both.
		PITwoVariables varAB = new PITwoVariables(varA, varB);
		System.out.println("Sum of order`s differences = "+varAB.getSumOrderDiff2());	
	}
}
