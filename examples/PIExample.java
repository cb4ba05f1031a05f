import pi.regression.api.PILinearRegression;
import pi.smoothing.api.PIMovingAverageSmoothing;
import pi.statistics.api.PIVariable;

/**
 * A short use of the library: a linear regression and a moving average.
 * Run from the project's root: mvn -q -B compile && java -cp target/classes examples/PIExample.java
 */
public class PIExample {

	public static void main(String[] args) {
		PIVariable X = new PIVariable();
		X.addValues(1, 2, 3, 4, 5);
		PIVariable Y = new PIVariable();
		Y.addValues(2.1, 3.9, 6.2, 7.8, 10.1);

		PILinearRegression regression = new PILinearRegression(X, Y);
		regression.calc();
		System.out.println("Formula: " + regression.getTextFormulaFilled());
		System.out.println("Prediction for x = 6: " + regression.calcPredictedY(6.0));
		System.out.println("R2: " + regression.getXYR2());

		PIVariable series = new PIVariable();
		series.addValues(3, 5, 4, 8, 6, 9, 7, 12);
		PIMovingAverageSmoothing smoothing = new PIMovingAverageSmoothing(series);
		smoothing.setWindowLength(3);
		smoothing.calc();
		System.out.println("Moving average (3): " + smoothing.getOuputVariable().asString(2));
	}
}
