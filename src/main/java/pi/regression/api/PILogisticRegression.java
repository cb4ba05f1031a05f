package pi.regression.api;

import pi.api.PIConfiguration;
import pi.api.PIString;
import pi.statistics.api.PIVariable;

/**
 * <p>
 * This class supports the prediction based on simple logistic regression, 
 * a bivariate regression where one of variables is quantitative, and the other is categorical.
 * </p>
 * 
 * <pre>
 *
 *				y = k / ( 1 + ( A * B^x ) )
 *
 * y : the predicted value of the dependent variable for any given
 *     value of the independent variable x.
 *
 * x : the independent variable.
 *
 * k : is the maximum tolerable population.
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
public class PILogisticRegression extends PIRegression {

// Attributes
	
	// Parameter of the regression equation
	private Double m_k;
	private Double m_A;
	private Double m_B;
	
	private PIVariable.CutStyleForPartialSum cutStyleForPartialSum;
	
// Public
	
	/**
	 * Class Constructor
	 */
	public PILogisticRegression() {
		super();
		m_k = null;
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
	public PILogisticRegression(PIVariable _X, PIVariable _Y) {
		super(_X, _Y);
		m_k = null;
		m_A = null;
		m_B = null;		
		cutStyleForPartialSum = PIVariable.CutStyleForPartialSum.START;
	}

// Overrided Methods

	@Override
	public void calc() {
		// Clear prior results
		m_k = null;
		m_A = null;
		m_B = null;

		// Calculation pre checks.
		// Exits method if some precondition is not satisfied. 
		super.calc_preChecks();
		
		// This is the same three-part fit as the modified exponential, applied to the sums from
		// getSumConstDivide(1d). Since 1/y = 1/k + (A/k) * B^x, the fit yields 1/k in m_k and A/k
		// in m_A.
		PIVariable[] varArray = m_Y.getPartsForPartialSum(3, cutStyleForPartialSum);
		
		double m;
        double sum1;
        double sum2;
        double sum3;
		
		// exits if partition failed
        if (varArray == null)
            return;
		
        // exits if number of parts of the partition is different of 3
        if (varArray.length != 3)
            return;
        
        // m is the number of values in each part
        m = varArray[0].count();

        // exits if number of values is zero in each part
        if (m == 0)
            return;
        
        // S1 e S2 and S3 are the sums of each of the three parts of the ascending ordered partition
        sum1 = varArray[0].getSumConstDivide(1d);
        sum2 = varArray[1].getSumConstDivide(1d);
        sum3 = varArray[2].getSumConstDivide(1d);         
        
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
        num = (m_B - 1d);
        den = m_B * Math.pow((Math.pow(m_B, m) - 1d), 2d);
        try {
        	m_A = (num / den) * (sum2 - sum1);
        } catch (Exception e) {
        	m_A = 0d;
    	}
        
        // k
        num = m_A * m_B * (Math.pow(m_B, m) - 1d);
        den = m_B - 1d;
        try {
        	m_k = (sum1 - (num / den)) / m;
        } catch (Exception e) {
        	m_k = 0d;
    	}
		
        // the fit was done on the reciprocal values, so invert k and scale A
        m_k = 1 / m_k;
        m_A = m_k * m_A;
        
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
			
			// A zero denominator gives null instead of an infinite prediction.
			double den = 1 + m_A * Math.pow(m_B, _x);
			if (den != 0)
				return m_k / den;
			else
				return null;			
		} else {
			return null;			
		}
	}

	/**
	 * Gets template expression for logistic regression.
	 * Equation defined with components as <code>k, A and B</code>.
	 * 
	 * <b>Example:</b><br>
	 * <pre>
	 * 
	 *	y = k / ( 1 + ( A * B^x ) )
	 * 
	 * </pre>
	 * @return the text formula
	 */
	@Override
	public String getTextFormula() {
		return "y = k / ( 1 + ( A * B^x ) )";
	}

	/**
	 * Gets formula for logistic regression with the filled coefficients. 
	 * Equation defined with values of <code>A, B and k</code>.
	 *
	 * @return the filled text formula
	 */
	@Override
	public String getTextFormulaFilled() {
		if (m_A == null)
			return "";

		String result = "y = ";

		// k is formatted with its own sign. Only A and B have their signs written as text.
		result = result + PIString.doubleToStr(m_k, PIConfiguration.REGRESSION_DECIMAL_PLACES) + 
				" / ( 1 + ( ";

		if (m_A <= 0)
			result = result + " - ";

		result = result + PIString.doubleToStr(Math.abs(m_A), PIConfiguration.REGRESSION_DECIMAL_PLACES);

		if (m_B >= 0)
			result = result + " * ";
		else
			result = result + " * - ";

		result = result + PIString.doubleToStr(Math.abs(m_B), PIConfiguration.REGRESSION_DECIMAL_PLACES) + "^x) )";

		return result;
	}

	/**
	 * Gets degrees of freedom to f statistic table.
	 * 
	 * @return the degrees of the errors
	 */
	@Override
	public int getDF() {
		// One per coefficient: k, A and B.
		return 3;
	}

// Public Methods
	
	/**
	 * This parameter of the regression equation is the maximum tolerable population.
	 * 
	 * @return the calculated k
	 */
	public Double get_k() {
		return this.m_k;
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
