package pi.test;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

import pi.smoothing.api.PIMedianSmoothing;
import pi.statistics.api.PIVariable;

// =============== TEST ===============

class PIMedianSmoothingTest {
	@Test
	void actions() {
		PIVariable var = new PIVariable();
		var.addValues(3, 5, 4, 8, 6, 9, 7, 12);

		// Running median of 3; the first and last values are copied from the source.
		PIMedianSmoothing smoothing = new PIMedianSmoothing(var);
		smoothing.calc();
		Assertions.assertEquals("3;4;5;6;8;7;9;12", smoothing.getOuputVariable().asString(0));

		// The outer values can be left null instead.
		smoothing.setOuterValuesNull(true);
		smoothing.calc();
		Assertions.assertNull(smoothing.getOuputVariable().getValue(0));
		Assertions.assertEquals(4, smoothing.getOuputVariable().getValue(1), 1e-9);
		Assertions.assertNull(smoothing.getOuputVariable().getValue(7));
	}
}
