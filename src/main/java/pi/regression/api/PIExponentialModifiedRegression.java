package pi.regression.api;

import pi.api.PIConfiguration;
import pi.api.PIString;
import pi.statistics.api.PIVariable;

/**
 * <p>
 * This class supports the prediction based on simple exponential regression modified, 
 * a bivariate regression where one of variables is quantitative, and the other is categorical.
 * </p><p>Exponential Modified Regression formula and definitions:</p>
 * <pre>
 *
 *				y = gama + A * B^x
 *
 * y : the predicted value of the dependent variable for any given
 *     value of the independent variable x.
 *
 * x : the independent variable.
 *
 * gama : is the reference point when independent variable is zero.
 *
 * A : the y intercept of equation. This is the predicted value of y
 *     if x equals 0.
 * 
 * B : the slope of equation. indicates how much y changes for a 
 *     oneunit increase in x.
 * </pre>
 * 
 * @see PIRegression
 * @see pi.statistics.api.PITwoVariables
 */
public class PIExponentialModifiedRegression extends PIRegression {

// Attributes
	
	// Parameter of the regression equation
	private Double m_gama;
	private Double m_A;
	private Double m_B;
	
	private PIVariable.CutStyleForPartialSum cutStyleForPartialSum;
	
// Public
	
	/**
	 * Class Constructor
	 */
	public PIExponentialModifiedRegression() {
		super();
		m_gama = null;
		m_A = null;
		m_B = null;
		cutStyleForPartialSum = PIVariable.CutStyleForPartialSum.START;
	}
	
	/**
	 * Class Constructor
	 * 
	 * @param _X PIVariable with independent variable values
	 * @param _Y PIVariable with dependent variable values
	 */
	public PIExponentialModifiedRegression(PIVariable _X, PIVariable _Y) {
		super(_X, _Y);
		m_gama = null;
		m_A = null;
		m_B = null;		
		cutStyleForPartialSum = PIVariable.CutStyleForPartialSum.START;
	}
	
// Overrided Methods
	
	@Override
	public void calc() {
		// Clear prior results
		m_gama = null;
		m_A = null;
		m_B = null;

		// Calculation pre checks.
		// Exits method if some precondition is not satisfied. 
		super.calc_preChecks();
		
		// The fit uses only the Y values. Cut into three parts, the formulas below give exact
		// coefficients when those values sit at x = 1, 2, ..., 3m in equal steps. Every part is
		// taken to hold m values, the count of the first part.
		PIVariable[] varArray = m_Y.getPartsForPartialSum(3, cutStyleForPartialSum);
		
		// exits if partition failed
        if (varArray == null)
            return;
		
        // exits if number of parts of the partition is different of 3
        if (varArray.length != 3)
            return;
        
        // m is the number of values in each part
        double m = varArray[0].count();

        // exits if number of values is zero in each part
        if (m == 0)
            return;
        
        // S1 e S2 and S3 are the sums of each of the three parts of the ascending ordered partition
        double sum1 = varArray[0].getSum();
        double sum2 = varArray[1].getSum();
        double sum3 = varArray[2].getSum();        
        
        double num;
        double den;
        
        // B
        num = (sum3 - sum2);
        den = (sum2 - sum1);
        try {
        	m_B = Math.pow(num / den, (1 / m));
        } catch (Exception e) {
        	m_B = 0d;
    	}
        
        // A 
        num = (m_B - 1);
        den = m_B * Math.pow((Math.pow(m_B, m) - 1), 2);
        try {
        	m_A = (num / den) * (sum2 - sum1);
        } catch (Exception e) {
        	m_A = 0d;
    	}
        
        // gama
        num = m_A * m_B * (Math.pow(m_B, m) - 1);
        den = m_B - 1;
        try {
        	m_gama = (sum1 - (num / den)) / m;
        } catch (Exception e) {
        	m_gama = 0d;
    	}
		super.calc();
	}

	/**
	 * Calculate the predicted value of the dependent variable Y for any 
	 * given value of X (independent variable).
	 * 
	 * @param _x the independent variable
	 */
	@Override
	public Double calcPredictedY(Double _x) {
		// m_A stays null when calc has not run or stopped before the coefficients, so null here
		// means there is no fit to use.
		if (m_A != null)
			return m_gama + m_A * Math.pow(m_B, _x);
		else
			return null;
	}

	/**
	 * Gets template expression for exponential modified regression. 
	 * Equation defined with components as <code>A, B and gama</code>.
	 * 
	 * <b>Example:</b><br>
	 * <pre>
	 * 
	 *	y = gama + A * B^x
	 * 
	 * </pre>
	 * @return the text formula
	 */
	@Override
	public String getTextFormula() {
		return "y = gama + A * B^x";
	}

	/**
	 * Gets formula for exponential modified regression with the filled coefficients. 
	 * Equation defined with values of <code>A, B and gama</code>.
	 *
	 * @return the filled text formula
	 */
	@Override
	public String getTextFormulaFilled() {
		if (m_A == null)
			return "";

		String result = "y = ";

		// Signs are written as text and only magnitudes are formatted. With gama = -1.5, A = 2, B
		// = 3 and two decimal places this gives "y =  - 1.50 + 2.00 * 3.00^x".
		if (m_gama <= 0)
			result = result + " - ";

		result = result + PIString.doubleToStr(Math.abs(m_gama), PIConfiguration.REGRESSION_DECIMAL_PLACES);

		if (m_A >= 0)
			result = result + " + ";
		else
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
		// One per coefficient: gama, A and B. The two-coefficient models return 2.
		return 3;
	}

// Public Methods
	
	/**
	 * This parameter of the regression equation is the reference point when independent variable is zero.
	 * 
	 * @return the calculated gama
	 */
	public Double get_gama() {
		return this.m_gama;
	}

	/**
	 * A is the y intercept of equation. This is the predicted value of y
	 * if x equals 0.
	 * 
	 * @return the calculated A coefficient
	 */
	public Double get_A() {
		return this.m_A;
	}

	/**
	 * B slope of equation. indicates how much y changes for a 
     * oneunit increase in x.
	 * 
	 * @return the calculated B coefficient
	 */
	public Double get_B() {
		return this.m_B;
	}
	
	/**
	 * Gets the style of the cut to extract the parts of the partition.
	 * 
	 * @return the style of the cut
	 */
	public PIVariable.CutStyleForPartialSum getCutStyleForPartialSum() {
		return cutStyleForPartialSum;
	}

	/**
	 * Sets the style of the cut to extract the parts of the partition.
	 * 
	 * @param cutStyleForPartialSum the style of the cut
	 */
	public void setCutStyleForPartialSum(PIVariable.CutStyleForPartialSum cutStyleForPartialSum) {
		this.cutStyleForPartialSum = cutStyleForPartialSum;
	}
}
