package pi.distribution.api;

import pi.api.PIException;

/**
 * Class defining base methods for common distributions.
 *
 */
public class PIDistribution {

    /**
     * The base versions always throw UnsupportedOperationException, so subclasses must override
     * them; their return statements are never reached.
     */
    public double calcPropabilityDensity(double _x) {

        PIException.notImplemented();

        return 0;
    }

    /**
     * Get P value from Z Score.
     *
     * @param _Z (double) Z Score value used for calculation
     * @return
     */
    public double getProbabilityFromZScore(double _Z) {

        PIException.notImplemented();

        return 0;
    }

    /**
     * Get Z Score from probability P of normal distribution. For Example: P = 0.95 will return Z = 1.65
     *
     * @param _probability (double) Probability of distribution to get Z
     * @return
     */
    public double getZScoreFromProbability(double _probability) {

        PIException.notImplemented();

        return 0;
    }

    /**
     * Check if value of parameter of normal distribution (probability P) is valid for calculation and throw exception if is not.
     *
     * @param _probability (double) Probability of distribution to get Z
     */
    public void checkProbabilityParam(double _probability) {

        // Both bounds are inclusive: exactly 0 and exactly 1 pass, anything outside throws
        // IllegalArgumentException.
        if (_probability < 0) {
            throw new IllegalArgumentException("Probability can`t be lower that 0.");
        }

        if (_probability > 1) {
            throw new IllegalArgumentException("Probability can`t be greater that 1.");
        }

    }

}
