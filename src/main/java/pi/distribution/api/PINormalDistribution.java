package pi.distribution.api;

/**
 * Class for work with normal distribution (e.g. calculating Z scores, or P values).
 *
 */
public class PINormalDistribution extends PIDistribution {

    /**
     * Mean of distribution.
     *
     */
    double mean = 0.0;
    /**
     * Standard deviation of distribution.
     *
     */
    double sd = 1.0;

    public PINormalDistribution() {
    }

    public PINormalDistribution(double _mean, double _sd) {
        this.mean = _mean;
        this.sd = _sd;
    }

    /**
     * Calculate propability density for given value.
     *
     * @param _x (double)
     * @return
     */
    @Override
    public double calcPropabilityDensity(double _x) {

        // Density of a normal distribution with this mean and sd; at x = mean with sd = 1 it is
        // 1/sqrt(2*pi), about 0.3989.
        return 1 / (sd * Math.sqrt(2 * Math.PI)) * Math.exp(-(Math.pow(_x - mean, 2) / (2.0 * Math.pow(sd, 2))));

    }

    /**
     * Get P value from Z Score.
     *
     * @param _Z (double) Z Score value used for calculation
     * @return
     */
    @Override
    public double getProbabilityFromZScore(double _Z) {
        double b = 0.0;
        double h = 0.5;
        double value = 0.0;

        // The side of the mean is kept aside because the series only works on one side and the
        // result is mirrored afterwards.
        boolean minusFlag = (_Z - mean < 0.0);

        // Minus the absolute standardized deviation from the mean, so the series gives the
        // probability below mean + |x - mean|.
        _Z = -Math.abs(_Z - mean) / sd;
        double s = Math.sqrt(2.0) / 3.0 * _Z;

        // series approximation of the cumulative normal distribution
        double hh = h;
        // Twelve terms at 0.5, 1.5, 2.5 and so on; the term count sets the precision.
        for (int i = 0; i < 12; i++) {
            double a = Math.exp(-hh * hh / 9.0d) * Math.sin(hh * s) / hh;
            b = b + a;
            hh = hh + 1.0;
        }

        value = 0.5 - b / Math.PI;

        // A value below the mean takes the other tail by symmetry, 1 minus that probability.
        if (minusFlag) {
            value = 1.0 - value;
        }
        // Results within 1e-6 of either bound are snapped to exactly 1 or 0.
        if (value > 0.999999) {
            value = 1.0;
        }
        if (value < 0.000001) {
            value = 0;
        }

        return value;
    }

    /**
     * Get Z Score from probability P of normal distribution. For Example: P = 0.95 will return Z = 1.65
     *
     * @param _probability (double) Probability of distribution to get Z
     * @return
     */
    @Override
    public double getZScoreFromProbability(double _probability) {
        checkProbabilityParam(_probability);

        double value = 0.0;
        // rational approximation of the inverse normal distribution
        double t, sign;
        // Works on the smaller tail so t is at most 0.5 and log(t) is negative; sign restores the
        // side.
        if (_probability < 0.5) {
            t = _probability;
            sign = -1;
        } else {
            t = 1 - _probability;
            sign = 1;
        }
        double v = Math.sqrt(-2 * Math.log(t));

        // Example: P = 0.95 gives t = 0.05, v ≈ 2.448, x/y ≈ 0.803, so Z ≈ 1.645.
        double x = 2.515517 + v * (0.802853 + v * 0.010328);
        double y = 1 + v * (1.432788 + v * (0.189269 + v * 0.001308));
        value = sign * (v - x / y);

        // Rescales the standard score to this distribution's mean and sd.
        value = mean + value * sd;

        // Tiny nonzero results are snapped to 0.0.
        if (Math.abs(value) > 0.0 && Math.abs(value) < 0.000001) {
            value = 0.0;
        }

        return value;
    }

    public double getMean() {
        return mean;
    }

    public void setMean(double mean) {
        this.mean = mean;
    }

    public double getSd() {
        return sd;
    }

    public void setSd(double _sd) {
        // Only this setter rejects zero; the constructor stores any sd.
        if (_sd == 0) {
            throw new IllegalArgumentException("Standard deviation can`t be zero.");
        }
        this.sd = _sd;
    }

}
