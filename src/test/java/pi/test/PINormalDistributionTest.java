/*
 * Checks the normal distribution: the density at zero, the cumulative probability of a value, and
 * the inverse lookup. Non-standard mean and deviation are exercised as well, along with rejection
 * of an out-of-range probability and a zero deviation.
 */
package pi.test;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

import pi.distribution.api.PINormalDistribution;

// =============== TEST ===============

class PINormalDistributionTest {
	@Test
	void actions() {
		PINormalDistribution normal = new PINormalDistribution();

		// 1 / sqrt(2 * pi)
		Assertions.assertEquals(0.39894, normal.calcPropabilityDensity(0), 0.00001);
		Assertions.assertEquals(0.8413, normal.getProbabilityFromZScore(1), 0.0001);
		Assertions.assertEquals(0.1587, normal.getProbabilityFromZScore(-1), 0.0001);
		// 1.645 is the value with 95% of the standard normal mass below it.
		Assertions.assertEquals(1.645, normal.getZScoreFromProbability(0.95), 0.001);

		// 100 + 1.645 * 15
		Assertions.assertEquals(124.67, new PINormalDistribution(100, 15).getZScoreFromProbability(0.95), 0.01);

		// values below zero are mirrored around the mean, not around 0
		PINormalDistribution shifted = new PINormalDistribution(-10, 2);
		// -10 is the mean here, so half the mass lies below it; -12 is one deviation below, giving
		// the same 0.1587 as -1 above.
		Assertions.assertEquals(0.5, shifted.getProbabilityFromZScore(-10), 0.001);
		Assertions.assertEquals(0.1587, shifted.getProbabilityFromZScore(-12), 0.001);
		// -5 lies 7 deviations below a mean of 100, so the probability is zero within the
		// tolerance.
		Assertions.assertEquals(0.0, new PINormalDistribution(100, 15).getProbabilityFromZScore(-5), 0.001);

		Assertions.assertThrows(IllegalArgumentException.class, () -> normal.getZScoreFromProbability(1.5));
		Assertions.assertThrows(IllegalArgumentException.class, () -> normal.setSd(0));
	}
}
