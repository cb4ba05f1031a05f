/*
 * Centered running median: each inner point becomes the median of itself and m neighbours on each
 * side. The first and last m points are either copied unchanged or set to null, depending on the
 * flag. The output keeps the source length, and errors are computed against the source.
 */
package pi.smoothing.api;

import pi.statistics.api.PIVariable;

public class PIMedianSmoothing extends PISmoothing {

    /**
     * False by default, so the edge values are copied from the source.
     */
    private boolean outerValuesNull = false;

    public PIMedianSmoothing(PIVariable _sourceVariable) {
        super(_sourceVariable);
    }

    @Override
    public void calc() {
        super.calc();

        PIVariable varWindow = new PIVariable();

//Outer Values Start
        if (!outerValuesNull) {
            sourceVariable.copyToByIndexes(outputVariable, 0, m-1, false);
        } else {
            outputVariable.addMoreValues(null, m);
        }

        // Stopping before count-m keeps i+m inside the series. With 5 values and m = 1, index 0 is
        // copied, indexes 1 to 3 get medians and index 4 is copied.
        for (int i=m; i<sourceVariable.count()-m;i++) {

            varWindow.clear();
            sourceVariable.copyToByIndexes(varWindow, i-m, i+m, false);
            outputVariable.addValue(varWindow.getMedian());
        }
//Outer Values End

        if (!outerValuesNull) {
            sourceVariable.copyToByIndexes(outputVariable, sourceVariable.count()-m, sourceVariable.count()-1, false);
        } else {
            outputVariable.addMoreValues(null, m);
        }
        calcErrors(sourceVariable, outputVariable);
    }

    public boolean isOuterValuesNull() {
        return outerValuesNull;
    }

    public void setOuterValuesNull(boolean outerValuesNull) {
        this.outerValuesNull = outerValuesNull;
    }

}
