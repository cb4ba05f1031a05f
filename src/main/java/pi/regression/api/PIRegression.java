/*
 * Base for regressions that keep an X series, a Y series, a paired view of both and the predicted
 * values. Each subclass calls calc_preChecks before fitting its parameters and calls this calc
 * last. This calc predicts each X through the subclass's calcPredictedY and computes prediction
 * errors against Y. The R² getters read from the paired view and take the degrees of freedom from
 * getDF.
 */
package pi.regression.api;

import pi.statistics.api.PIPredictionErrors;
import pi.statistics.api.PITwoVariables;
import pi.statistics.api.PIVariable;

public abstract class PIRegression extends PIPredictionErrors {

	/**
	 * Values must be in numeric format and must be castable to Double.
	 */
	protected PIVariable m_X = new PIVariable();
	
	/**
	 * Values must be in numeric format and must be castable to Double.
	 */
	protected PIVariable m_Y = new PIVariable();
	
	/**
	 * Kept in step with m_X and m_Y only by the setters; assigning the protected fields directly
	 * would leave the R² values based on other data.
	 */
	private PITwoVariables m_XY = new PITwoVariables();
	
	protected PIVariable m_predicted = new PIVariable();
	
	public PIRegression() {
		super();
	}
	
	public PIRegression(PIVariable _X, PIVariable _Y) {
		super();
		set_X(_X);
		set_Y(_Y);
	}
	
	protected void calc_preChecks() {
		// Both series must be non-empty and of equal length; an empty series is reported before a
		// count mismatch.
		if ((!m_X.isEmpty()) && (!m_Y.isEmpty())) {
			if (m_X.count() != m_Y.count()) {
				throw new IllegalArgumentException(String.format("Different items count in variables X and Y.' (%d - %d)", m_X.count(), m_Y.count()));
			}			
		} else {
			throw new IllegalArgumentException("X or Y variable is empty.");
		}
	}
	
	/**
	 * Calculates regression errors but does not calculate regression parameters.
	 */
	public void calc() {
		// Cleared so that repeated runs do not append to earlier predictions.
		m_predicted.clear();
		for (int i=0; i<m_X.count(); i++) {
			// One prediction per X value, so the predicted series lines up with Y for the error
			// calculation.
			double predicted = this.calcPredictedY(m_X.getValueCheckNull(i));
			m_predicted.addValue(predicted);
		}
		
		calcErrors(m_Y, m_predicted);
	}

	/**
	 * This method and the three below throw unless overridden, so every concrete regression must
	 * supply them.
	 */
	public Double calcPredictedY(Double _x) {
		throw new RuntimeException("Must be overriden.");
	}
	
	public String getTextFormula() {
		throw new RuntimeException("Must be overriden.");
	}

	public String getTextFormulaFilled() {
		throw new RuntimeException("Must be overriden.");
	}
	
	public int getDF() {
		throw new RuntimeException("Must be overriden.");
	}
	
	public PIVariable get_X() { return m_X; }
	public void set_X(PIVariable _X) {
		m_X = _X;
		m_XY.set_X(_X);
	}
	
	public PIVariable get_Y() { return m_Y; }
	public void set_Y(PIVariable _Y) {
		m_Y = _Y;
		m_XY.set_Y(_Y);
	}
	
	public PITwoVariables get_XY() {
		return m_XY;
	}
	
	public PIVariable getPredicted() { return m_predicted; }
	
	public double getXYR2() {  
		return m_XY.getR2(); 
	}
	/**
	 * Adjusted R² uses the subclass's degrees of freedom.
	 */
	public double getXYR2Adj() { return m_XY.getR2Adj(getDF()); }
	
}
