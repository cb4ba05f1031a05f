/*
 * Solves three small linear systems with PICramersRule. Each run sizes the solver, fills matrix A
 * row by row and the right-hand side B, calls calc() and branches on its return code of -1, 0 or
 * 1. A code of -1 fails the test. The first two systems have known integer solutions that are
 * checked exactly. The third has a singular matrix, so its result list must be empty.
 */
package pi.test;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

import pi.api.PIDebug;
import pi.math.api.PICramersRule;

// =============== TEST ===============

class PICramersRuleTest {
	@Test
	void actions() {
		int i;
		
		PIDebug.title("Cramers Rule - (degree=3)");
		PICramersRule cramersRule = new PICramersRule(3);      // 3 x 3
		Assertions.assertNotNull(cramersRule);

		PIDebug.title("A");
		// Read row by row, the system is x+2y-3z=-9, 2x-3y-5z=-8 and x+y+z=4. det(A) = 2 - 14 - 15
		// = -27, and replacing each column by B gives x=2, y=-1, z=3, for example 2-2-9 = -9.
		cramersRule.get_matrixA().addValues(1, 2, -3, 2, -3, -5, 1, 1, 1);
		System.out.println(cramersRule.get_matrixA().asString(0));

		PIDebug.title("B");
		cramersRule.get_matrixB().addValues(-9, -8, 4);
		System.out.println(cramersRule.get_matrixB().asString(0));
		
		PIDebug.blank();
		i = cramersRule.calc();
		switch (i) {
		case -1: {
			System.out.print("Some error.");
			Assertions.fail("Some error.");
			break;
		}
		case 0: { 
			System.out.println("System of linear equitions has no solution."); 
			break;
		}
		case 1: {
			System.out.println("Result = "+cramersRule.get_results().asString(0));
			// The values are compared without a tolerance, so the results must come out as exact
			// doubles.
			Assertions.assertEquals(2, cramersRule.get_results().getValue(0).doubleValue());
			Assertions.assertEquals(-1, cramersRule.get_results().getValue(1).doubleValue());
			Assertions.assertEquals(3, cramersRule.get_results().getValue(2).doubleValue());
			break;
		}
		}

		
		PIDebug.title("Cramers Rule - A - (degree=2)");
		PICramersRule cramersRuleA = new PICramersRule(2);      // 2 x 2
		Assertions.assertNotNull(cramersRuleA);

		PIDebug.title("A");
		// The system is x+4y=37 and 2x+5y=53. det = 5-8 = -3, so x = (185-212)/-3 = 9 and y =
		// (53-74)/-3 = 7.
		cramersRuleA.get_matrixA().addValues(1, 4, 2, 5);
		System.out.println(cramersRuleA.get_matrixA().asString(0));

		PIDebug.title("B");
		cramersRuleA.get_matrixB().addValues(37, 53);
		System.out.println(cramersRuleA.get_matrixB().asString(0));
		
		PIDebug.blank();
		i = cramersRuleA.calc();
		switch (i) {
		case -1: {
			System.out.print("Some error.");
			Assertions.fail("Some error.");
			break;
		}
		case 0: { 
			System.out.println("System of linear equitions has not solution."); 
			break;
		}
		case 1: {
			System.out.println("Result = "+cramersRuleA.get_results().asString(0));
			Assertions.assertEquals(9, cramersRuleA.get_results().getValue(0).doubleValue());
			Assertions.assertEquals(7, cramersRuleA.get_results().getValue(1).doubleValue());
			break;
		}
		}

		
		
		
		
		PIDebug.title("Cramers Rule - B - (degree=2)");
		PICramersRule cramersRuleB = new PICramersRule(2);      // 2 x 2
		Assertions.assertNotNull(cramersRuleB);

		PIDebug.title("A");
		// The second row is -3 times the first (3,-2 becomes -9,6), so det = 18-18 = 0. B is not
		// -3 times 8, so the system has no solution.
		cramersRuleB.get_matrixA().addValues(3, -2, -9, 6); 
		System.out.println(cramersRuleB.get_matrixA().asString(0));

		PIDebug.title("B");
		cramersRuleB.get_matrixB().addValues(8, 5);
		System.out.println(cramersRuleB.get_matrixB().asString(0));
		
		PIDebug.blank();
		i = cramersRuleB.calc();
		switch (i) {
		case -1: {
			System.out.print("Some error.");
			Assertions.fail("Some error.");
			break;
		}
		case 0: { 
			System.out.println("System of linear equitions has not solution."); 
			break;
		}
		case 1: {
			System.out.println("Result = "+cramersRuleB.get_results().asString(0));
			break;
		}
		}
		
		// This check sits after the switch, so it runs whatever code calc() returned. An empty
		// result list is the expected outcome for the singular system.
		Assertions.assertEquals(cramersRuleB.get_results().count(), 0);
		
		
				
	}
}
