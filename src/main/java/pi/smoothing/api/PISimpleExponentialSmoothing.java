/*
 * Simple exponential smoothing. It starts from calcFirstValue, and each step blends the previous
 * smoothed value, weighted by alpha, with the current observation, weighted by 1-alpha. Errors
 * compare each observation with the smoothed value from the step before, using the starting value
 * for the first observation.
 */
package pi.smoothing.api;

import pi.statistics.api.PIVariable;

public class PISimpleExponentialSmoothing extends PIExponentialSmoothing {
    public PISimpleExponentialSmoothing(PIVariable _sourceVariable) {
        super(_sourceVariable);
    }

    @Override
    public void calc() {
        super.calc();

        Double firstValue = this.calcFirstValue();
        System.out.print("First = " + firstValue);

        for(int i = 0; i < this.sourceVariable.count(); ++i) {
            Double value;
            if(i == 0) {
                value = firstValue;
            } else {
                value = this.outputVariable.getValueCheckNull(i - 1);
            }

            // With alpha 0.5, a previous value of 10 and an observation of 14, the result is 12.
            value = this.alpha * value + (1.0 - this.alpha) * this.sourceVariable.getValueCheckNull(i);
            this.outputVariable.addValue(value);
        }

        PIVariable varDestWithLag = new PIVariable();
        varDestWithLag.makeLag(this.outputVariable, 1, false);
        // Slot 0 takes the starting value, so observation 0 is compared with firstValue.
        varDestWithLag.setValue(0, firstValue);
        this.calcErrors(this.sourceVariable, varDestWithLag);
    }
}
