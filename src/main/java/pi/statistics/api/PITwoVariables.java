package pi.statistics.api;

import pi.api.PIUnexpectedException;
import pi.wrappers.api.PIWrapperLinearParameters;

/**
 * <p>
 * Class for work with two variables.
 * </p>
 * 
 */
public class PITwoVariables {

	/**
	 * Variable X.
	 */
	private PIVariable m_X = new PIVariable();

	/**
	 * Variable Y.
	 */
	private PIVariable m_Y = new PIVariable();

	/**
	 * Variable for save errors in prediction.
	 * Difference between X and Y.
	 */
	private PIVariable m_errors = new PIVariable();
	
	/**
	 * Constructor.
	 */
	public PITwoVariables() {
		
	}
	
	/**
	 * Constructor.
	 * @param _X Variable X.
	 * @param _Y Variable Y.
	 */
	public PITwoVariables(PIVariable _X, PIVariable _Y) {
		// Keeps the given objects, so later changes to them show up here.
		m_X = _X;
		m_Y = _Y;
	}
	
	/**
	 * Basic precheck of two values.
	 */
	private boolean precheck() {
		//if not initialized.
		if(m_X.count() == 0 || m_Y.count() == 0) {
			// Every failed check throws rather than returning false.
			throw new IllegalArgumentException("One or both variable is empty.");
		}
		//if different lentght (count)
		if(m_X.count() != m_Y.count()) {
			throw new IllegalArgumentException(String.format("Different items count in variables X and Y.' (%d - %d)", m_X.count(), m_Y.count()));
		}		
		return true;
	}
	
	/**
	 * Cleaning variables X and Y.
	 */
	public void clear() {
		m_X.clear();
		m_Y.clear();
		m_errors.clear();
	}
	
	/**
	 * Added values at tail in two variables.
	 * @param _valueX New value for variable X.
	 * @param _valueY New value for variable Y.
	 */
	public void addXY(Integer _valueX, Integer _valueY) {
		m_X.addValue((double)_valueX);
		m_Y.addValue((double)_valueY);
		m_errors.clear();
	}
	
	/**
	 * Added values at tail in two variables for Double values.
	 * @param _valueX New value for variable X. 
	 * @param _valueY New value for variable Y.
	 */
	public void addXY(Double _valueX, Double _valueY) {
		m_X.addValue(_valueX);
		m_Y.addValue(_valueY);
		m_errors.clear();
	}
	
	/**
	 * Computing sum P(X_i*Y_i). 
	 * @return Return sum P(X_i*Y_i).
	 */
	public double getSumXY() {
		if(!precheck()) {
			return 0.0;
		}
		double sum = 0.0;
		
		for(int i = 0; i < m_X.count(); i++) {
			sum+=(m_X.getValueCheckNull(i) * m_Y.getValueCheckNull(i));
		}
		return sum;
	}
	
	/**
	 * Computing sum P(X_i^{exponent}*Y_i). 
	 * @param _exponent
	 * @return Return sum P(X_i^{exponent}*Y_i).
	 */
	public double getSumXExpY(int _exponent) {
		if(!precheck()) {
			return 0.0;
		}
		double sum = 0.0;
		
		for(int i = 0; i < m_X.count(); i++) {
			sum+=(Math.pow(m_X.getValueCheckNull(i), _exponent) * m_Y.getValueCheckNull(i));
		}
		return sum;
	}
	
	/**
	 * Computing sum P(X_i * ln(Y_i)). 
	 * @return Return sum P(X_i * ln(Y_i)).
	 */
	public double getSumXLnY() {
		if(!precheck()) {
			return 0.0;
		}
		double sum = 0.0;
		
		for(int i = 0; i < m_X.count(); i++) {
			
			double y = m_Y.getValueCheckNull(i);
			
			// Non-positive Y has no real logarithm, so the pair is skipped and the sum has fewer
			// terms than count.
			if(y <= 0.0){
				//0 or negative.
				continue;
			}
			
			sum+=(m_X.getValueCheckNull(i)*Math.log(m_Y.getValueCheckNull(i)));
		}
		return sum;
	}
	
	/**
	 * Computing sum P(ln(X)*ln(Y)).
	 * @return Return sum P(ln(X)*ln(Y)).
	 */
	public double getSumLnXLnY() {
		if(!precheck()) {
			return 0.0;
		}
		double sum = 0.0;
		
		
		for(int i = 0; i < m_X.count(); i++) {
			
			double x = m_X.getValueCheckNull(i);
			double y = m_Y.getValueCheckNull(i);
			
			// Pairs where either value is non-positive are skipped for the same reason.
			if(x <= 0.0 || y <= 0.0){
				//0 or negative.
				continue;
			}
			
			sum+=(Math.log(x) * Math.log(y));
		}
		return sum;
	}
	
	/**
	 * Compute errors of prediction - difference between values of X and Y.   
	 * @return Return variable with errors.
	 */
	public PIVariable getErrors() {
		
		if(!precheck()) {
			return null;
		}
		
		// Errors are computed once and cached. The methods of this class that change X or Y clear
		// the list; changes made directly to the given variables do not.
		if(m_errors.isEmpty()) {
			
			for(int i = 0; i < m_X.count(); i++) {	
				// Example: X 10 and Y 8 give error 2.
				m_errors.addValue(m_X.getValueCheckNull(i)-m_Y.getValueCheckNull(i));
			}
		}
		return m_errors;
	}
	
	/**
	 * Sum of squared errors 
	 * SSE()
	 * @return Return sum of squared errors.
	 */
	public Double getSSE(){
		
		return getErrors().getSum2();		
	}

	/**
	 * Mean error.
	 * ME()
	 * @return Value of mean error.
	 */
	public Double getME() {
		
		return (getErrors().getSum() / m_X.count());		
	}

	
	/**
	 * Value of mean squared error.
	 * MSE()
	 * @return Value of mean squared error.
	 */	
	public Double getMSE() {
		
		return getErrors().getSum2() / m_X.count();
	}
	

	/**
	 * Value of mean absolute error.
	 * MAE()
	 * @return Value of mean absolute error.
	 */	
	public Double getMAE() {
		
		return (getErrors().getAbsSum() / m_X.count());
	}
	

	/**
	 * Value of mean absolute percentage error .
	 * MAPE()
	 * @return Value of mean absolute percentage error. 
	 */	
	public Double getMAPE() {
		
		if(!precheck()) {
			return null;
		}
		
		double tmp = 0.0;
		double MAPE = 0.0;		
		
		for(int i = 0; i < m_X.count(); i++) {	
			// Each term is relative to X, so a zero X makes the result infinite or NaN.
			tmp += Math.abs(m_X.getValueCheckNull(i)-m_Y.getValueCheckNull(i)) / m_X.getValueCheckNull(i);
		}
		
		// Example: X 100 and 50 with Y 90 and 55 give (0.1 + 0.1) * 50 = 10.
		MAPE = tmp * (100.0 / m_X.count());
		
		return MAPE;		
	}

	/**
	 * Value of mean percentage error .
	 * MPE()
	 * @return Value of mean percentage error. 
	 */		
	public Double getMPE() {
		
		if(!precheck()) {
			return null;
		}		
		double tmp = 0.0;
		double MPE = 0.0;    
		
		for(int i = 0; i < m_X.count(); i++) {	
			// Signed, so over- and under-predictions cancel. The same X values as above give 0.1 -
			// 0.1 = 0, so MPE is 0.
			tmp += (m_X.getValueCheckNull(i) - m_Y.getValueCheckNull(i))/m_X.getValueCheckNull(i);
		}
		
		MPE = tmp * (100.0 / m_X.count());
		
		return MPE;		
	}	
	
	
	
	/**
	 * Default value of computed correlation coefficient (Pearson).
	 * R
	 * @return R
	 */
	public double getR() {
		
		if(!precheck()) {
			return 0.0;
		}
			
		double SS = getSS();
		double SStot = Math.sqrt(m_X.getSS()*m_Y.getSS());
		
		// Constant X or Y gives zero spread, and 0 is returned instead of dividing.
		if(SStot == 0.0) {
			return 0.0;
		}
		return SS / SStot;
	}
	
	/**
	 * Default value of computed correlation coefficient (Pearson).
	 * R
	 * @return correlation coeeficient
	 */
	public double getCorrelationCoefficient() {
		return getR();
	}
	
	/**
	 * Default value of computed Pearson correlation coefficient.
	 * R
	 * @return Pearson correlation coeeficient.
	 */
	public double getPearsonCorrelationCoefficient() {
		return getR();
	}
	
	/**
	 * Value of Coefficient of determination.
	 * R^2()
	 * @return Value of Coefficient of determination.
	 */
	public double getR2() {
		return Math.pow(getR(), 2);
	}
	
	/**
	 * Value of Coefficient of determination.
	 * R^2()
	 * @return Value of Coefficient of determination.
	 */
	public double getCoeffientOfDetermination() {
		return getR2();
	}
	
	/**
	 * Value of Coefficient of determination.
	 * Adjusted R^2()
	 * @return Value of Adjusted Coefficient of determination.
	 */
	public double getR2Adj(int _df) {
		// Example: R2 0.9, 11 values and _df 2 give 1 - 0.1 * 10 / 9 = 0.889.
		return 1-((1-this.getR2())*(m_X.count()-1)/(m_X.count()-_df));
	}
	
	/**
	 * Compute Spearman's correlation coefficient.
	 * r_s
	 * @return computed result.
	 */
	public double getSpearmanCorrelationCoefficient() {
		
		if(!precheck()) {
			return 0.0;
		}
		
		// Ranks come from orders set on each value by the calls below. getSumOrderDiff2 throws if
		// any order is missing.
		int n = m_X.count();
		
		//add order attribute
		m_X.getUniqueOrdered();
		
		//add order attribute
		m_Y.getUniqueOrdered();
		
		//get 6*Sigma(d^2)
		double dividend = 6 * (new PITwoVariables(m_X, m_Y)).getSumOrderDiff2();
		
		//get n(n^2-1)
		double divisor = n*(Math.pow(n, 2) - 1);
		
		// Only a single pair makes the divisor zero.
		if(divisor == 0.0) {
			return 0.0;
		}
		
		// Example: n 5 and a squared rank difference sum of 4 give 1 - 24 / 120 = 0.8.
		return 1 - (dividend/divisor);
	}

	
	/**
	 * Computed value of population covariance.
	 * Special data set - observation elements (for all met).
	 * 
	 * Formula used for computing: population covariance
	 * 
	 * @return Return computed value of population covariance.
	 */
	public double getPopulationCovariance() {
		
		if(!precheck()) {
			return 0.0;
		}
		
		// Divides by n. The sample version below divides by n - 1 using the same bracket.
		return ((1.0/(m_X.count())) * (getSumXY() - (m_X.count()*m_X.getSampleMean() * m_Y.getSampleMean())));
	}
	
	
	/**
	 * Computing sample covariance.
	 * 
	 * @return Return computed value of sample covariance.
	 */
	public double getSampleCovariance() {
		
		if(!precheck()) {
			return 0.0;
		}
		
		// A single pair would give a divisor of zero.
		if(m_X.count() == 1) {
			return 0.0;
		}
		
		return ((1.0 /(m_X.count()-1)) * (getSumXY() - (m_X.count()* m_X.getSampleMean() * m_Y.getSampleMean())));
	}
	
	
	/**
	 * Computing SS()
	 * @return Return computed SS().
	 */
	public double getSS() {
		if(!precheck()) {
			return 0.0;
		}
		// Example: X 1,2,3 and Y 2,4,6 give 28 - 6 * 12 / 3 = 4.
		return (getSumXY() - m_X.getSum()*m_Y.getSum()/m_X.count());
	}
	
	
	/**
	 * Computing sum (order(x_i)-order(y_i))^2. 
	 * 
	 * @return Return sum (order(x_i)-order(y_i))^2.
	 */	
	public double getSumOrderDiff2() {
		if(!precheck()) {
			return 0.0;
		}
		double sum = 0.0;
		
		for(int i = 0; i < m_X.count(); i++) {
			
			Double valueX = m_X.get(i).getOrder();
			if(valueX == null) {
				throw new PIUnexpectedException("valueX.order is null");
			}
			
			Double valueY = m_Y.get(i).getOrder();
			if(valueY == null) {
				throw new PIUnexpectedException("valueY.order is null");
			}
			
			sum += Math.pow(valueX-valueY, 2);
		}
		return sum;
	}
		

	/**
	 * @return PIVariable _X.
	 */
	public PIVariable get_X() {
		return m_X;
	}


	/**
	 * @param _X Set PIVariable _X.
	 */
	public void set_X(PIVariable _X) {
		this.m_X = _X;
		m_errors.clear();
	}


	/**
	 * @return PIVariable _Y.
	 */
	public PIVariable get_Y() {
		return m_Y;
	}


	/**
	 * @param _Y.
	 */
	public void set_Y(PIVariable _Y) {
		this.m_Y = _Y;
		m_errors.clear();
	}
	
	/**
	 * Fits the least-squares line y = A + B x and writes A and B into the given wrapper.
	 */
	public void getLinearParameters(PIWrapperLinearParameters _linearParameters) {
		
		if(!precheck()) {
			return;
		}
		
		//n
		int n = m_X.count();			
		//sigma x
		Double sigmaX = m_X.getSum();		
		//sigma y
		Double sigmaY = m_Y.getSum();			
		//sigma(x^2)
		Double sigmaX2 = m_X.getSum2();		
		//sigma x*y
		Double sigmaXY = getSumXY();								
			
		try {
			// Example: X 1,2,3 and Y 2,4,6 give B = (3 * 28 - 6 * 12) / (3 * 14 - 36) = 12 / 6 =
			// 2.
			_linearParameters.B = (n*sigmaXY-sigmaX*sigmaY)/(n * sigmaX2 - Math.pow(sigmaX, 2));
		}catch(Exception e) {
			_linearParameters.B = 0.0;
		}
		
		try {
			// Uses B from above, so B must be computed first. In the same example A = (12 - 2 * 6)
			// / 3 = 0.
			_linearParameters.A = (sigmaY-_linearParameters.B*sigmaX)/n;
		}catch(Exception e) {
			_linearParameters.A = 1.0;
		}

	}
}
