package pi.regression.api;

import pi.api.PIConfiguration;
import pi.api.PIString;
import pi.statistics.api.PITwoVariables;
import pi.statistics.api.PIVariable;

/**
 * <p>
 * Simple Linear Regression for bivariate correlation analysis.
 * <pre>
 * Linear Regression formula and definitions:
 * 
 *				_y = A + Bx
 * 
 *	_y : the predicted value of the dependent variable for any given
 *       value of the independent variable x.
 *
 *	 x : the independent variable.
 *
 *	 A : the y intercept of equation. This is the predicted value of y if x equals 0.
 *
 *	 B : the slope of equation. indicates how much y changes for a oneunit 
 *       increase in x.
 * 
 *       b positive indicates a increasing relationship
 *       b negative indicates a decreasing relationship
 *</pre>
 * @see pi.regression.api.PIRegression 
 * 
 */
public class PILinearRegression extends PIRegression {

// Attributes
	
	// Parameter of the regression equation
	private Double m_A;
	private Double m_B;

// Public
	
	/**
	 * Class Constructor
	 */
	public PILinearRegression() {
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
	public PILinearRegression(PIVariable _X, PIVariable _Y) {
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
		Double sYk = this.m_Y.getSum();
		Double sXk2 = this.m_X.getSum2();
		
		Double sXkYk = (new PITwoVariables(this.m_X, this.m_Y)).getSumXY();
		
		try {
			// Least-squares slope. Example: x = 1, 2, 3 and y = 3, 5, 7 give n = 3, sXk = 6, sYk =
			// 15, sXk2 = 14 and sXkYk = 34, so B = (102 - 90) / (42 - 36) = 2. If all x are equal,
			// the denominator is zero.
			this.m_B = ((n * sXkYk) - (sXk * sYk)) /
					((n * sXk2) - Math.pow(sXk, 2));
		} catch (Exception e) {
			m_B = 0d;
		}

		try {
			// The intercept puts the line through the point of means. In the example A = (15 -
			// 2*6) / 3 = 1.
			this.m_A = (sYk - (this.m_B * sXk)) / n;
		} catch (Exception e) {
			m_A = 0d;
		}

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
			return (m_A + m_B * _x);
		} else {
			return null;			
		}
	}

	/**
	 * Gets template expression for linear regression.
	 * Equation defined with components as <code>A and B</code>.
	 * 
	 * <b>Example:</b><br>
	 * <pre>
	 * 
	 *	y = A + Bx
	 * 
	 * </pre>
	 * @return the text formula
	 */
	@Override
	public String getTextFormula() {
		return "y = A + Bx";
	}
	
	/**
	 * Gets formula for linear regression with the filled coefficients. 
	 * Equation defined with values of <code>A and B</code>.
	 *
	 * @return the filled text formula
	 */
	@Override
	public String getTextFormulaFilled() {
		if (m_A == null)
			return "";
		
		String result = "y = ";
		
		// The sign is written as text and only the magnitude is formatted. A = -1 and B = 2 print
		// as "y =  - 1.00 + 2.00x" with two decimal places.
		if (m_A <= 0)
			result = result + " - ";

		result = result + PIString.doubleToStr(Math.abs(m_A), PIConfiguration.REGRESSION_DECIMAL_PLACES);
		
		if (m_B >= 0)
			result = result + " + ";
		else
			result = result + " - ";

		result = result + PIString.doubleToStr(Math.abs(m_B), PIConfiguration.REGRESSION_DECIMAL_PLACES) + "x";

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

// Linear Only Methods
	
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
		return this.m_A;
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
		return this.m_B;
	}

}
