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
        System.out.print(new StringBuilder("First = ").append(firstValue).toString());

        for(int i = 0; i < this.sourceVariable.count(); ++i) {
            Double value;
            if(i == 0) {
                value = firstValue;
            } else {
                value = this.outputVariable.getValueCheckNull(i - 1);
            }

            // alpha weights the previous smoothed value. With alpha 0.5, previous 10 and
            // observation 20, the result is 15.
            value = Double.valueOf(this.alpha * value.doubleValue() + (1.0D - this.alpha) * this.sourceVariable.getValueCheckNull(i).doubleValue());
            this.outputVariable.addValue(value);
        }

        PIVariable varDestWithLag = new PIVariable();
        // Each observation is compared with the smoothed value from the step before. Slot 0 gets
        // the first value.
        varDestWithLag.makeLag(this.outputVariable, 1, false);
        varDestWithLag.setValue(0, firstValue);
        this.calcErrors(this.sourceVariable, varDestWithLag);
    }
}
