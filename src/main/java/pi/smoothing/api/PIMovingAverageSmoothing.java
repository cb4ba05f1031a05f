/*
 * Moving average over the source series. SIMPLE gives a trailing mean of the last windowLength
 * values. SIMPLE_CENTERED gives a mean centred on each point, weighted for even windows. Null
 * padding keeps the output the same length as the source before the errors are computed.
 */
package pi.smoothing.api;

import pi.api.PIUnexpectedException;
import pi.statistics.api.PIVariable;

public class PIMovingAverageSmoothing extends PISmoothing {
    public static enum CalculationType {
        SIMPLE,
        SIMPLE_CENTERED
    }

    private CalculationType calculationType;

    public PIMovingAverageSmoothing(PIVariable _sourceVariable) {
        super(_sourceVariable);
        // Defaults to the trailing average.
        this.calculationType = CalculationType.SIMPLE;
    }

    @Override
    public void calc() {
        super.calc();
        switch(this.calculationType) {
            case SIMPLE:
                this.calcSimple(this.outputVariable);
                break;
            case SIMPLE_CENTERED:
                this.calcSimpleCentered(this.outputVariable);
                break;
            default:
                throw new PIUnexpectedException("Unknown calculation type.");
        }

        this.calcErrors(this.sourceVariable, this.outputVariable);
    }

    private void calcSimple(PIVariable _destVariable) {
        // Leading nulls keep indexes aligned; a window of 3 over 5 values gives 2 nulls, then
        // means for indexes 2 to 4.
        _destVariable.addMoreValues(null, this.windowLength - 1);

        for(int i = this.windowLength - 1; i < this.sourceVariable.count(); ++i) {
            Double value = this.sourceVariable.getSumIndex(i - this.windowLength + 1, i);
            _destVariable.addValue(value / this.windowLength);
        }

    }

    private void calcSimpleCentered(PIVariable _destVariable) {
        // For an odd window, m = (w-1)/2, so indexes i-m to i+m hold exactly w values.
        if(this.windowLength % 2 == 1) {
            _destVariable.addMoreValues(null, this.m);

            // The bound keeps i+m inside the series, and the m nulls at each end restore the
            // source length.
            for(int i = this.m; i <= this.sourceVariable.count() - 1 - this.m; ++i) {
                Double value = this.sourceVariable.getSumIndex(i - this.m, i + this.m);
                _destVariable.addValue(value / this.windowLength);
            }

            _destVariable.addMoreValues(null, this.m);
        } else {
            // For an even window, m = w/2, so the span i-m to i+m holds w+1 values.
            _destVariable.addMoreValues(null, this.m);

            for(int i = this.m; i <= this.sourceVariable.count() - 1 - this.m; ++i) {
                double value = 0.0;

                // Even window: the two outer values have weight 1, the inner ones weight 2
                for(int i1 = i - this.m; i1 <= i + this.m; ++i1) {
                    double weight = 2.0;
                    if(i1 == i - this.m || i1 == i + this.m) {
                        weight = 1.0;
                    }

                    value += this.sourceVariable.getValueCheckNull(i1) * weight;
                }

                // The total weight is 2 + 2*(2m-1) = 4m; for a window of 4, m = 2 and the mean is
                // (x0 + 2x1 + 2x2 + 2x3 + x4) / 8.
                _destVariable.addValue(value / (4 * this.m));
            }

            _destVariable.addMoreValues(null, this.m);
        }

    }

    public CalculationType getCalculationType() {
        return this.calculationType;
    }

    public void setCalculationType(CalculationType _calculationtype) {
        this.calculationType = _calculationtype;
    }
}
