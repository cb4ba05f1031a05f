/*
 * Fits y = A * x^B by a straight-line least-squares fit of ln y on ln x. The slope gives B, and
 * the intercept, found on the log scale, is exponentiated to give A. After that, the inherited
 * calc computes predictions and errors through calcPredictedY.
 */
package pi.regression.api;

import pi.api.PIConfiguration;
import pi.api.PIString;
import pi.statistics.api.PITwoVariables;
import pi.statistics.api.PIVariable;

public class PIPowerRegression extends PIRegression {
	
	private Double m_A = null;
	private Double m_B = null;
	
	public PIPowerRegression() {
		super();
	}
	
	public PIPowerRegression(PIVariable _X, PIVariable _Y) {		
		super(_X, _Y);
	}
	
	@Override
	public void calc() {
		// Cleared first, so that if the pre-checks throw, prediction and the filled formula report
		// no fit rather than earlier values.
		m_A = null;
		m_B = null;
		
		super.calc_preChecks();
		
		int n = m_X.count();
		Double sumLnX = m_X.getSumLn();
		Double sumLnY = m_Y.getSumLn();
		Double sumLnX2 = m_X.getSumLn2();
		Double sumLnXLnY = new PITwoVariables(m_X, m_Y).getSumLnXLnY();
		
		try {
			// Slope of the log-log line.
			m_B = (n * sumLnXLnY - sumLnX * sumLnY) / (n*sumLnX2 - Math.pow(sumLnX, 2));
		} catch (Exception ex) {
			m_B = 0.0;
		}
		try {
			m_A = (sumLnY - m_B * sumLnX) / (n);
		} catch (Exception ex) {
			m_A = 0.0;
		}
		
		// The intercept is on the log scale. For the points (1, 2) and (e, 2e), B = 1 and the
		// intercept is ln 2, so A = 2 and the fit is y = 2x.
		m_A = Math.exp(m_A);
		super.calc();
	}

	@Override
	public Double calcPredictedY(Double _x) {
		if (m_A != null) {
			return m_A * Math.pow(_x, m_B);
		}
		return null;
	}
	
	@Override
	public String getTextFormula() {
		return "y = A * x^B";
	}

	@Override
	public String getTextFormulaFilled() {
		// Returns an empty string when no fit has been computed.
		if (m_A == null) { return ""; }
		
		String result;
		
		result = "y = ";
		
		if (m_A <= 0) {
			result+= " - ";
		}		
		result+=  PIString.doubleToStr(Math.abs(m_A), PIConfiguration.REGRESSION_DECIMAL_PLACES);

		result+= " * x";
		
		if (m_B >= 0) {
			result+= " ^";
		} else {
			result+= " ^-";
		}
		
		result+= PIString.doubleToStr(Math.abs(m_B), PIConfiguration.REGRESSION_DECIMAL_PLACES);
		
		return result;
	}
	
	@Override
	public int getDF() {
		return 2;
	}

	public Double get_A() { return m_A; }
	public Double get_B() { return m_B; }
}
