/*
 * Fits a polynomial of the chosen degree to paired X and Y values by least squares. calc builds
 * the normal-equation system from power sums of X and sums of X powers times Y, solves it with
 * Cramer's rule and stores the coefficients from the constant term upward. It then runs the
 * inherited calc, which uses calcPredictedY to fill predictions and errors, so the coefficients
 * must be stored first. The two formula methods write the polynomial with letter placeholders or
 * with the fitted numbers.
 */
package pi.regression.api;

import pi.api.PIConfiguration;
import pi.api.PIString;
import pi.math.api.PICramersRule;
import pi.math.api.PIMatrix;
import pi.statistics.api.PITwoVariables;
import pi.statistics.api.PIVariable;

public class PIPolynomialRegression extends PIRegression {
	
	private int m_degree;
	/**
	 * Coefficients in order x0, x1, x2,....
	 */
	private PIVariable m_coefficients = new PIVariable();
	
	/**
	 * Constructor.
	 * @param _degree Degree equal or greater then 1.
	 */
	public PIPolynomialRegression(PIVariable _X, PIVariable _Y, int _degree) {
		super(_X, _Y);
		m_degree = _degree;
		// A degree of 0 or below becomes 1, so the system always has at least two unknowns.
		if (m_degree < 1) { m_degree = 1;}
	}
	
	@Override
	public void calc() {		
		super.calc_preChecks();
		
		PITwoVariables twoVariables = new PITwoVariables(m_X, m_Y);
		
		PIMatrix matrixA = new PIMatrix(m_degree+1, m_degree+1);
		PIMatrix matrixB = new PIMatrix(m_degree+1, 1);
		
		//Filling matrixA
		for (int row=1; row<=(m_degree+1); row++) {
			// The power in row r and column c is 2*degree - r - c + 2; for degree 2, row 1 holds
			// the sums of x^4, x^3 and x^2, and row 3 holds x^2, x^1 and x^0.
			int pow = 2 * m_degree - row + 1;
			for (int col=1; col<=(m_degree+1); col++) {
				double value;
				// The bottom-right cell has power 0, and the sum of x^0 is the item count.
				if ((row == (m_degree+1)) && (col == (m_degree+1))) {
					value = m_X.count();
				} else {
					value = m_X.getSumPower(pow);
				}	
				matrixA.setValue(row,  col, value);
				pow--;
			}
		}
		
		//Filling matrixB
		for (int row=1; row<=(m_degree+1); row++) {
			// Row r holds the sum of x^(degree-r+1)*y; the last row has power 0, so the plain sum
			// of Y is used. For degree 1 this gives A = [[Σx², Σx], [Σx, n]] and B = [Σxy, Σy].
			int pow = m_degree-row+1;
			double value;
			if (row != (m_degree+1)) {
				value = twoVariables.getSumXExpY(pow);
			} else {
				value = m_Y.getSum();
			}
			matrixB.setValue(row, 1, value);
		}
		
		PICramersRule cramersRule = new PICramersRule(m_degree+1);
		matrixA.copyTo(cramersRule.get_matrixA());
		matrixB.copyTo(cramersRule.get_matrixB());
		// Coefficients are replaced only when the solver returns 1; otherwise the previous ones
		// stay.
		if (cramersRule.calc() == 1) {
			
			m_coefficients.clear();
			
			// The solver orders its results from the highest power down, so reversing them puts
			// the constant at index 0, where calcPredictedY treats the index as the power.
			for (int i=cramersRule.get_results().count()-1; i>=0; i--) {
				m_coefficients.addValue(cramersRule.get_results().getValue(i));
			}
		}
		
		
		super.calc();
	}
	
	@Override
	public Double calcPredictedY(Double _x) {
		if (!m_coefficients.isEmpty()) {
			double result = 0.0;
			double value = 0.0;
			// Index i is the power of x; coefficients [1, 2, 3] at x = 2 give 1 + 4 + 12 = 17.
			for (int i=0; i<m_coefficients.count(); i++) {
				if (i==0) {
					value = m_coefficients.getValue(i);
				} else {
					value = m_coefficients.getValue(i) * Math.pow(_x, i);
				}
				result+= value;
			}
			return result;
		}
		return null;
	}

	@Override
	public String getTextFormula() {
		String result = "y = ";
		// Letters start at A for the constant; degree 2 gives "y = A + Bx + Cx^2".
		char firstIndex = 'A';
		int pow = 0;
		for (int i=0; i<m_coefficients.count(); i++) {
			String value = "";
			
			if (i!=0) {
				value+= " + ";
			}			
			value+= firstIndex++;

			if (i!=0) {
				value+= "x";
			}
			
			if (pow >= 2) {
				value+= "^" + String.valueOf(pow);
			}
			
			result+= value;
			pow++;
		}
		return result;
	}
	
	@Override
	public String getTextFormulaFilled() {
		String result = "y = ";		
		String value = "";
		int pow = 0;
		for (int i=0; i<m_coefficients.count(); i++) {
			
			value = "";
			
			double valueCoef = m_coefficients.getValue(i);			
			// The sign and the magnitude are written separately, so a negative coefficient shows
			// as " - " with its absolute value, and for the first term the minus is trimmed to
			// "-".
			if (valueCoef >= 0) {
				if (i!=0) {
					value+= " + ";
				}
			} else {
				value+= " - ";
				if (i==0) {
					value = value.trim();
				}
			}
			
			value+=  PIString.doubleToStr(Math.abs(valueCoef), PIConfiguration.REGRESSION_DECIMAL_PLACES);
			
			if (i!=0) {
				value+= "x";
			}
			
			if (pow >= 2) {
				value+= "^" + String.valueOf(pow);
			}
			
			result+= value;
			pow++;
		}

		return result;
	}
	
	public int get_degree() { return m_degree; }

	public PIVariable get_coefficients() {
		return m_coefficients;
	}
	
	@Override
	public int getDF() {
		return m_degree + 1;
	}
}
