/*
 * Double exponential smoothing: the two starting levels come from the linear-fit parameters A and
 * B of the series. For each observation, a forecast is first built from the current two levels,
 * then both levels are updated with that observation. Errors compare the series with these
 * forecasts.
 */
package pi.smoothing.api;

import pi.statistics.api.PIVariable;
import pi.wrappers.api.PIWrapperLinearParameters;

public class PIDoubleExponentialSmoothing extends PIExponentialSmoothing {
	
	private double s1;
	private double s2;
	
	public PIDoubleExponentialSmoothing(PIVariable _sourceVariable) {
		super(_sourceVariable);
	}
	
	@Override
	public void calc() {
		super.calc();

		PIWrapperLinearParameters linearParameters = new PIWrapperLinearParameters();
		sourceVariable.GetLinearParameters(linearParameters); 
		
		// Alpha here weights the previous level and 1-alpha the new value, which is why the ratio
		// is alpha/(1-alpha).
		double s0_1 = linearParameters.A - (alpha / (1.0-alpha))*linearParameters.B;
		double s0_2 = linearParameters.A - (2.0*alpha / (1.0-alpha))*linearParameters.B;
		
		s1 = s0_1;
		s2 = s0_2;
		
		for (int i=0; i<sourceVariable.count(); i++) {
			// Equals 2*s1 - s2 + ((1-alpha)/alpha)*(s1 - s2), a level plus a trend; it uses only
			// the levels from before observation i.
			Double value = (2.0+(1.0-alpha)/alpha)*s1 - (1.0+((1.0-alpha)/alpha))*s2;
			if (i==0) {
				System.out.println(s1);
				System.out.println(s2);
				System.out.println(value);
			}
		
			outputVariable.addValue(value);
		
			s1 = (1.0-alpha)*sourceVariable.getValueCheckNull(i) + (alpha*s1);
			// s2 must take the freshly updated s1, so these two lines cannot be swapped.
			s2 = (1.0-alpha)*s1 +(alpha * s2); 
			
		}

		// outputVariable already holds the one-step-ahead forecast for each observation.
		calcErrors(sourceVariable, outputVariable);

	}


	
}
