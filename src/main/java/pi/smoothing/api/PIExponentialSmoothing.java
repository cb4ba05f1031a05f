/*
 * Shared setup for the exponential smoothers. It holds the constant alpha, seeded from the window
 * length, and the choice of how the starting value is taken from the source series. Subclasses
 * read alpha and call calcFirstValue inside their own calc.
 */
package pi.smoothing.api;

import pi.api.PIUnexpectedException;
import pi.statistics.api.PIVariable;

public class PIExponentialSmoothing extends PISmoothing {
    public static enum FirstValueCalcType {
        FIRSTVALUE,
        MEAN,
        MEAN_WINDOWLENGTH,
        MEDIAN,
        MEDIAN_WINDOWLENGTH
    }

    protected double alpha = 0.5;
    private FirstValueCalcType firstValueCalcType = FirstValueCalcType.MEAN;
    public PIExponentialSmoothing(PIVariable _sourceVariable) {
        super(_sourceVariable);
        // The window is capped at 6 and at the series length, so short series still pass the count
        // check. It is set directly rather than through setWindowLength, so m keeps the value from
        // the base constructor's window of 3.
        windowLength = Math.min(6, sourceVariable.count());
        setInitialAlpha();
    }

    private void setInitialAlpha() {
        // An empty or one-value series leaves alpha at 0.5, as (w-1)/(w+1) would be 0.
        if(windowLength <= 1) {
            return;
        } else {
            // A window of 6 gives alpha = 5/7, about 0.714; a window of 2 gives 1/3.
            this.setAlpha((windowLength - 1) / (double)(windowLength + 1));
        }
    }

    protected Double calcFirstValue() {
        // The window-based types use only the values from index 0 up to count-1.
        int count = Math.min(this.windowLength, this.sourceVariable.count());
        switch(firstValueCalcType) {
            case FIRSTVALUE:
                return this.sourceVariable.getValueCheckNull(0);
            case MEAN:
                // MEAN, the default, uses the whole series.
                return this.sourceVariable.getSampleMean();
            case MEAN_WINDOWLENGTH:
                PIVariable var = new PIVariable();
                this.sourceVariable.copyToByIndexes(var, 0, count - 1, false);
                return var.getSampleMean();
            case MEDIAN:
                return this.sourceVariable.getMedian();
            case MEDIAN_WINDOWLENGTH:
                PIVariable windowVar = new PIVariable();
                this.sourceVariable.copyToByIndexes(windowVar, 0, count - 1, false);
                return windowVar.getMedian();
            default:
                throw new PIUnexpectedException("Not handled type.");
        }
    }

    public double getAlpha() {
        return this.alpha;
    }

    public void setAlpha(double _alpha) {
        // Both ends are excluded, so 0 and 1 are rejected.
        if(_alpha <= 0.0 || _alpha >= 1.0) {
            throw new IllegalArgumentException(String.format("ALPHA must be in interval 0..1, given value is %f", _alpha));
        } else {
            this.alpha = _alpha;
        }
    }

    public FirstValueCalcType getFirstValueCalcType() {
        return this.firstValueCalcType;
    }

    public void setFirstValueCalcType(FirstValueCalcType _firstValueCalcType) {
        this.firstValueCalcType = _firstValueCalcType;
    }
}
