/*
 * Base for the smoothers. It holds the source series, the output series, the window length and the
 * half-width m derived from it. A subclass's calc first calls this calc to clear the output and
 * validate, then fills the output and computes errors with the inherited calcErrors.
 */
package pi.smoothing.api;

import pi.api.PIUnexpectedException;
import pi.statistics.api.PIPredictionErrors;
import pi.statistics.api.PIVariable;

public class PISmoothing extends PIPredictionErrors {
    protected PIVariable sourceVariable = null;
    public PIVariable outputVariable = new PIVariable();
    protected int windowLength;
    /**
     * Half-width of the window: (w-1)/2 for odd w and w/2 for even w, so 3 gives 1 and 4 gives 2.
     */
    protected int m;

    public PISmoothing(PIVariable _sourceVariable) {
        this.setSourceVariable(_sourceVariable);
        // The default window of 3 also sets m to 1.
        this.setWindowLength(3);
    }

    protected void calc_preChecks() {
        if(this.sourceVariable == null) {
            throw new PIUnexpectedException("Source variable is not set up.");
        } else if(this.sourceVariable.count() < this.windowLength) {
            throw new PIUnexpectedException("MALength is lower than items count in source variable.");
        }
    }

    protected void calc() {
        // Cleared before the checks, so a failed check leaves the output empty.
        this.outputVariable.clear();
        this.calc_preChecks();
    }

    public PIVariable getSourceVariable() {
        return this.sourceVariable;
    }

    public PIVariable getOuputVariable() {
        return this.outputVariable;
    }

    public void setSourceVariable(PIVariable _sourceVariable) {
        this.sourceVariable = _sourceVariable;
    }

    public int getWindowLength() {
        return this.windowLength;
    }

    public void setWindowLength(int _windowLength) {
        // m is updated only here; assigning windowLength directly leaves m unchanged.
        this.windowLength = _windowLength;
        if(this.windowLength % 2 == 1) {
            this.m = (this.windowLength - 1) / 2;
        } else {
            this.m = this.windowLength / 2;
        }

    }
}
