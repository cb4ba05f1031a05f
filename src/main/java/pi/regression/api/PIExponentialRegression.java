package pi.regression.api;

import pi.api.PIConfiguration;
import pi.api.PIString;
import pi.statistics.api.PITwoVariables;
import pi.statistics.api.PIVariable;

/**
 * 
 * Simple Exponential Linear Regression for bivariate Analysis.
 * 
 * <pre>
 * 
 * Exponential Regression formula and definitions:
 * 
 *				_y = A * B^x
 * 
 * _y : the predicted value of the dependent variable for any given
 *      value of the independent variable x.
 * 
 * x : the independent variable.
 * 
 * A : the y intercept of equation. This is the predicted value of y 
 *     if x equals 0.
 * 
 * B : the slope of equation. indicates how much y changes for a 
 *     oneunit increase in x.
 * 
 * </pre>
 * 
 * @see pi.regression.api.PIRegression
 * @see pi.statistics.api.PITwoVariables;
 * 
 */
public class PIExponentialRegression extends PIRegression {

// Attributes
	
	// Parameter of the regression equation 
	private Double m_A;
	private Double m_B;
	
// Public
	
	/**
	 * Class Constructor
	 */
	public PIExponentialRegression() {
		super();
		
		m_A = null;
		m_B = null;
	}
	
	/**
	 * Class Constructor
	 * 
	 * @param _X PIVariable with independent variable values
	 * @param _Y PIVariable with dependent variable values
	 */
	public PIExponentialRegression(PIVariable _X, PIVariable _Y) {
		super(_X, _Y);
		
		m_A = null;
		m_B = null;
	}
	
// Overrided Methods
	
	@Override
	public void calc() {
		// Clear prior results
		m_A = null;
		m_B = null;

		// Calculation pre checks.
		// Exits method if some precondition is not satisfied. 
		super.calc_preChecks();

		int n = this.m_X.count();
		Double sXk = this.m_X.getSum();
		Double sLnYk = this.m_Y.getSumLn();
		Double sXk2 = this.m_X.getSum2();
		
		// Least squares on ln y = ln A + x * ln B. The log sums need every y above zero, since ln
		// is undefined for zero and negative values.
		Double sXkLnYk = (new PITwoVariables(this.m_X, this.m_Y)).getSumXLnY();
		
		try {
			// Slope and intercept of the log line. Example: x = 0, 1, 2 and y = 2, 6, 18 give ln B
			// = ln 3 and ln A = ln 2.
			this.m_B = ((n * sXkLnYk) - (sXk * sLnYk)) /
					((n * sXk2) - Math.pow(sXk, 2));
		} catch (Exception e) {
			m_B = 0d;
		}

		try {
			// Uses m_B while it still holds the log slope, so this must run before the
			// exponentials below.
			this.m_A = (sLnYk - (this.m_B * sXk)) / n;
		} catch (Exception e) {
			m_A = 0d;
		}
		
		// Back from the log scale: in the example A = 2 and B = 3. exp keeps both above zero.
		this.m_A = Math.exp(this.m_A);
		this.m_B = Math.exp(this.m_B);
		
		super.calc();
	}

	/**
	 * Calculate the predicted value of the dependent variable Y for any 
	 * given value of X (independent variable).
	 * 
	 * @return the predicted double value
	 * @param _x the independent variable
	 */
	@Override
	public Double calcPredictedY(Double _x) {
		if (m_A != null) {
			// m_A is null until a fit completes, so null here means no prediction is possible.
			return (m_A * Math.pow(m_B, _x));
		} else {
			return null;			
		}
	}

	/**
	 * Gets template expression for exponential regression.
	 * Equation defined with components as <code>A and B</code>.
	 * 
	 * <b>Example:</b><br>
	 * <pre>
	 * 
	 *	y = A * B^x
	 * 
	 * </pre>
	 * @return the text formula
	 */
	@Override
	public String getTextFormula() {
		return "y = A * B^x";
	}

	/**
	 * Gets formula for exponential regression with the filled coefficients. 
	 * Equation defined with values of <code>A and B</code>.
	 *
	 * @return the filled text formula
	 */
	@Override
	public String getTextFormulaFilled() {
		if (m_A == null)
			return "";

		String result = "y = ";

		if (m_A <= 0)
			result = result + " - ";

		result = result + PIString.doubleToStr(Math.abs(m_A), PIConfiguration.REGRESSION_DECIMAL_PLACES);
		
		if (m_B >= 0)
			result = result + " * ";
		else
			result = result + " * - ";

		result = result + PIString.doubleToStr(Math.abs(m_B), PIConfiguration.REGRESSION_DECIMAL_PLACES) + "^x";

		return result;
	}

	/**
	 * Gets degrees of freedom to f statistic table.
	 * 
	 * @return the degrees of the errors
	 */
	@Override
	public int getDF() {
		// One per coefficient, A and B.
		return 2;
	}

// Exponential Only Methods
	
	/**
	 * This parameter of the regression equation is the y intercept.
	 * The predicted value of y if x equals 0.<br>
	 * 
	 * <b>A:</b> the y intercept of equation. This is the predicted value of <i>y</i> 
	 * if <i>x</i> equals 0.
	 * 
	 * @return y intercept
	 */
	public Double get_A() {
		return m_A;
	}

	/**
	 * This parameter of the regression equation is the slope.<br>
	 * 
	 * <b>B:</b> the slope of equation. indicates how much <i>y</i> changes for a 
	 *      oneunit increase in <i>x</i>.<br>
	 *      <i>b</i> positive indicates a increasing relationship<br>
	 *      <i>b</i> negative indicates a decreasing relationship<br>
	 * 
	 * @return the slope
	 */
	public Double get_B() {
		return m_B;
	}
}
