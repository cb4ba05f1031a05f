package pi.regression.api;

import pi.api.PIConfiguration;
import pi.api.PIString;
import pi.statistics.api.PIVariable;

/**
 * <p>
 * This class supports the prediction based on simple Gompertz regression, 
 * a bivariate regression where one of variables is quantitative, and the other is categorical.
 * </p>
 * 
 * <pre>
 *
 *				y = gama * (A^((B^x))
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
public class PIGompertzRegression extends PIRegression {

// Attributes
	
	// Parameter of the regression equation
	private Double m_gama;
	private Double m_A;
	private Double m_B;
	
	private CalcMethod calcMethod;	
	private PIVariable.CutStyleForPartialSum cutStyleForPartialSum;
	
// Public
	
	/**
	 * Class Constructor
	 */
	public PIGompertzRegression() {
		super();
		m_gama = null;
		m_A = null;
		m_B = null;
		calcMethod = CalcMethod.PARTIAL_SUMS;
		cutStyleForPartialSum = PIVariable.CutStyleForPartialSum.START;
	}
	
	/**
	 * Class Constructor
	 * 
	 * @param _X PIVariable with independent variable values
	 * @param _Y PIVariable with dependent variable values
	 */
	public PIGompertzRegression(PIVariable _X, PIVariable _Y) {
		super(_X, _Y);
		m_gama = null;
		m_A = null;
		m_B = null;
		calcMethod = CalcMethod.PARTIAL_SUMS;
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
		
		// A null calcMethod throws NullPointerException in this switch. Each method leaves the
		// coefficients null if it exits before computing them.
		switch (calcMethod) {
		case PARTIAL_SUMS:
			calc_Partial_Sums();
			break;
		case PARTIAL_AVERAGES:
			calc_Partial_Averages();
			break;
		case SELECTED_POINTS:
			calc_Selected_Points();
			break;		
		}
		
		super.calc();
	}
	
	/**
	 * Taking ln of y = gama * A^(B^x) gives ln y = ln gama + ln A * B^x, which is the modified
	 * exponential form. The same three-part sums are therefore applied to ln y, and the results
	 * are exponentiated at the end. All y values must be positive for the logs.
	 */
	private void calc_Partial_Sums(){
		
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
        double sum1 = varArray[0].getSumLn();
        double sum2 = varArray[1].getSumLn();
        double sum3 = varArray[2].getSumLn();        
        
        double num;
        double den;
        
        // B
        num = (sum3 - sum2);
        den = (sum2 - sum1);
        try {
        	// Example with m = 1 and ln y = 1 + 2*3^x at x = 1, 2, 3: the ln sums 7, 19, 55 give B
        	// = 3, then ln A = 2 and ln gama = 1.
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
        
        // the fit was done on ln(y), so convert A and gama back
        m_A = Math.exp(m_A);
        m_gama = Math.exp(m_gama);
	}
	
	/**
	 * Estimates B from the averages of ln y in the three parts. It then fits ln y = ln gama + ln A
	 * * B^x by least squares, using B^x as the regressor.
	 */
	private void calc_Partial_Averages(){

		// create the X independent variable		

        // separate the independent variables in three parts with the same count values
		PIVariable[] varArrayX = m_X.getPartsForPartialSum(3, cutStyleForPartialSum);
		
		// exits if partition failed
        if (varArrayX == null)
            return;
		
        // exits if number of parts of the partition is different of 3
        if (varArrayX.length != 3)
            return;
                
        // separate the X independent variables arrays
        PIVariable XNew = new PIVariable();
        // XNew and YNew are paired by index k below, so both are built with the same cut style and
        // in part order 0, 1, 2.
        varArrayX[0].copyTo(XNew, true);
        varArrayX[1].copyTo(XNew, false);
        varArrayX[2].copyTo(XNew, false);

        // create the Y dependent variable

        // separate the dependent variables in three parts with the same count values
        PIVariable[] varArrayY = m_Y.getPartsForPartialSum(3, cutStyleForPartialSum);
        
		// exits if partition failed
        if (varArrayY == null)
            return;
		
        // exits if number of parts of the partition is different of 3
        if (varArrayY.length != 3)
            return;
        
        // m is the number of values in each part
        int m = varArrayY[0].count();

        // exits if number of values is zero in each part
        if (m == 0)
            return;
        
        // separate the dependent variables arrays
        PIVariable YNew = new PIVariable();
        varArrayY[0].copyTo(YNew, true);
        varArrayY[1].copyTo(YNew, false);
        varArrayY[2].copyTo(YNew, false);
        
        // Calculate the average of ln(y) in each of the three parts
        double Hd = varArrayY[0].getSumLn() / m;
        double Hp = varArrayY[1].getSumLn() / m;
        double Hh = varArrayY[2].getSumLn() / m;
        
        // calc B; the part averages lie m steps apart, so the ratio is B^m
        double num = Hh - Hp;
        double den = Hp - Hd;
        try {
        	m_B = Math.pow(num / den, (1.0 / m));
        } catch (Exception e) {
        	m_B = 0d;
    	}
        
        // a separate sum of independent variables arrays
        int n = XNew.count();
        // the sum of ln dependent variables arrays
        Double sLnYk = YNew.getSumLn();
        // (bk) sum of b^xk
        Double sBx = 0d;
        // These are the least-squares sums for the regressor B^xk, so B must be set before them.
        for (int k = 0; k < XNew.count(); k++) {
        	sBx = sBx + Math.pow(m_B, XNew.getValueCheckNull(k));
        }
        // (b2k) sum of b^2xk
        Double sB2x = 0d;
        for (int k = 0; k < XNew.count(); k++) {
        	sB2x = sB2x + Math.pow(Math.pow(m_B, XNew.getValueCheckNull(k)), 2);
        }
        // (bkln(Yk)) sum of b^xk ln(yk)
        Double sBxLnY = 0d;
        for (int k = 0; k < XNew.count(); k++) {
        	sBxLnY = sBxLnY + (Math.pow(m_B, XNew.getValueCheckNull(k))
        			* Math.log(YNew.getValueCheckNull(k)));
        }
        
        // Calculate the A
        try {
	        // The slope of ln y on B^x, which is ln A.
	        num = ((n * sBxLnY) - (sBx * sLnYk));
			den = ((n * sB2x) - Math.pow(sBx, 2));
			m_A = num / den;
		} catch (Exception e) {
			m_A = 0d;
		}
        
        // Calculate the gama
        try {
	        // The intercept, which is ln gama.
	        num = (sLnYk - (m_A * sBx));
			den = n;
			m_gama = (num / den);
		} catch (Exception e) {
			m_gama = 0d;
		}
        
        // the fit was done on ln(y), so convert A and gama back
        m_A = Math.exp(m_A);
        m_gama = Math.exp(m_gama);
	}
	
	/**
	 * Uses only the first value of each part, at indexes 0, m and 2m of YNew. These are taken as
	 * points m steps apart, the first at x = 1.
	 */
	private void calc_Selected_Points(){

		// create the Y dependent variable

        // separate the dependent variables in three parts with the same count values
        PIVariable[] varArrayY = m_Y.getPartsForPartialSum(3, cutStyleForPartialSum);
        
		// exits if partition failed
        if (varArrayY == null)
            return;
		
        // exits if number of parts of the partition is different of 3
        if (varArrayY.length != 3)
            return;
        
        // m is the number of values in each part
        int m = varArrayY[0].count();

        // exits if number of values is zero in each part
        if (m == 0)
            return;
        
        // separate the dependent variables arrays
        PIVariable YNew = new PIVariable();
        varArrayY[0].copyTo(YNew, true);
        varArrayY[1].copyTo(YNew, false);
        varArrayY[2].copyTo(YNew, false);
        
        // calc B
        double num = Math.log(YNew.getValueCheckNull(0 + 2*m)) - Math.log(YNew.getValueCheckNull(0 + m));
        double den = Math.log(YNew.getValueCheckNull(0 + m)) - Math.log(YNew.getValueCheckNull(0));
        try {
        	m_B = Math.pow(num / den, (1.0 / m));
        }
        catch (Exception e) {
        	m_B = 0d;
    	}
        
        // Calculate the m_A
        try {
			num = Math.log(YNew.getValueCheckNull(0 + m)) - Math.log(YNew.getValueCheckNull(0));
			den = Math.pow(m_B, 1) * (Math.pow(m_B, m) - 1);
			m_A = num / den;
		} catch (Exception e) {
			m_A = 0d;
		}
        
        // Calculate the gama
        try {
			num = Math.log(YNew.getValueCheckNull(0)) - m_A * Math.pow(m_B, 1);
			m_gama = num;
		} catch (Exception e) {
			m_gama = 0d;
		}
        
        // the fit was done on ln(y), so convert A and gama back
        m_A = Math.exp(m_A);
        m_gama = Math.exp(m_gama);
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
			return (m_gama * Math.pow(m_A,Math.pow(m_B, _x)));
		} else {
			return null;			
		}
	}


	/**
	 * Gets template expression for Gompertz regression. 
	 * Equation defined with components as <code>of gama, A and B</code>.
	 * 
	 * <b>Example:</b><br>
	 * <pre>
	 * 
	 *	y = gama * (A^((B^x))
	 * 
	 * </pre>
	 * @return the text formula
	 */
	@Override
	public String getTextFormula() {
		return "y = gama * (A^((B^x))";
	}

	/**
	 * Gets formula for Gompertz regression with the filled coefficients. 
	 * Equation defined with values of <code>of gama, A and B</code>.
	 *
	 * @return the filled text formula
	 */
	@Override
	public String getTextFormulaFilled() {
		if (m_A == null)
			return "";

		String result = "y = ";

		// Signs are written as text and only magnitudes are formatted, so each number passed to
		// doubleToStr is non-negative.
		if (m_gama <= 0)
			result = result + " - ";

		result = result + PIString.doubleToStr(Math.abs(m_gama), PIConfiguration.REGRESSION_DECIMAL_PLACES);

		if (m_A >= 0)
			result = result + " * ";
		else
			result = result + " * - ";

		result = result + PIString.doubleToStr(Math.abs(m_A), PIConfiguration.REGRESSION_DECIMAL_PLACES);
		
		if (m_B >= 0)
			result = result + "^( ";
		else
			result = result + "^( - ";

		result = result + PIString.doubleToStr(Math.abs(m_B), PIConfiguration.REGRESSION_DECIMAL_PLACES) + "^x)";

		return result;
	}

	/**
	 * Gets degrees of freedom to f statistic table.
	 * 
	 * @return the degrees of the errors
	 */
	@Override
	public int getDF() {
		// One per coefficient: gama, A and B.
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
	 * Gets the available calculation methods.
	 * 
	 * @return the calculation method
	 */
	public CalcMethod getCalcMethod() {
		return calcMethod;
	}

	/**
	 * Sets the calculation method that will be used.
	 * 
	 * @param calcMethod the calculation method
	 */
	public void setCalcMethod(CalcMethod calcMethod) {
		this.calcMethod = calcMethod;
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

// Public enums
	
	/**
	 * Types of calculation methods.
	 */
	public enum CalcMethod {
		PARTIAL_SUMS,
		PARTIAL_AVERAGES,
		SELECTED_POINTS,
	}

}
