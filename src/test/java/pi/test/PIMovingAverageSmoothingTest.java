/*
 * Checks that moving-average smoothing of an eight-value series gives trailing and centred means,
 * with null where no full window fits, and that a too-short series fails. One smoother is reused,
 * so each setter call changes the settings that the next calc() uses to rebuild the output.
 */
package pi.test;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

import pi.api.PIUnexpectedException;
import pi.smoothing.api.PIMovingAverageSmoothing;
import pi.statistics.api.PIVariable;

// =============== TEST ===============

class PIMovingAverageSmoothingTest {

	/**
	 * Compares the count first, so extra or missing outputs fail; a null expectation marks a
	 * position with no full window, and 0.001 covers the three-decimal rounding.
	 */
	private static void assertValues(PIVariable _variable, Double... _expected) {
		Assertions.assertEquals(_expected.length, _variable.count());
		for (int i = 0; i < _expected.length; i++) {
			if (_expected[i] == null) {
				Assertions.assertNull(_variable.getValue(i));
			} else {
				Assertions.assertEquals(_expected[i], _variable.getValue(i), 0.001);
			}
		}
	}

	@Test
	void actions() {
		PIVariable var = new PIVariable();
		var.addValues(3, 5, 4, 8, 6, 9, 7, 12);

		// Trailing mean of 3 values: (3 + 5 + 4) / 3 = 4 at index 2.
		PIMovingAverageSmoothing smoothing = new PIMovingAverageSmoothing(var);
		smoothing.setWindowLength(3);
		smoothing.calc();
		assertValues(smoothing.getOuputVariable(), null, null, 4.0, 5.667, 6.0, 7.667, 7.333, 9.333);

		// Centred, odd window: the same means one place earlier.
		smoothing.setCalculationType(PIMovingAverageSmoothing.CalculationType.SIMPLE_CENTERED);
		smoothing.calc();
		assertValues(smoothing.getOuputVariable(), null, 4.0, 5.667, 6.0, 7.667, 7.333, 9.333, null);

		// Centred, even window: weights 1, 2, 2, 2, 1 over 8, (3 + 10 + 8 + 16 + 6) / 8 = 5.375.
		smoothing.setWindowLength(4);
		// The centred type set above stays in force, so only the window length changes here.
		smoothing.calc();
		assertValues(smoothing.getOuputVariable(), null, null, 5.375, 6.25, 7.125, 8.0, null, null);

		// The series must hold at least the window.
		PIVariable shortVar = new PIVariable();
		shortVar.addValues(1, 2);
		Assertions.assertThrows(PIUnexpectedException.class, () -> new PIMovingAverageSmoothing(shortVar).calc());
	}
}
