/*
 * Checks the class-count rules on three data sets, and for one rule the bounds and frequencies of
 * the classes it builds. Each expected count is the quoted rule value rounded up.
 */
package pi.test;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

import pi.statistics.api.PIStatisticClass;
import pi.statistics.api.PIStatisticsClasses;
import pi.statistics.api.PIStatisticsClasses.GeneratingMethod;
import pi.statistics.api.PIVariable;

class PIStatisticsClassesRulesTest
	{
	@Test
	void actions()
		{
        // 50 symmetric values 1000, 1037, ..., 2813: range 1813, s ≈ 539.4, IQR 925, cbrt(50) ≈ 3.684.
        PIVariable variable = new PIVariable();
        // Equal steps of 37 from 1000 end at 1000 + 37 * 49 = 2813.
        for (int i = 0; i < 50; i++) variable.addValue(1000.0 + 37 * i);
        PIStatisticsClasses classes = new PIStatisticsClasses(variable);

        // Range / width: 1813 / 512.4 and 1813 / 502.2 both round up to 4.
        assertEquals(4, classes.generateClasses(GeneratingMethod.FREEDMAN_DIACONISRULE));
        assertEquals(4, classes.generateClasses(GeneratingMethod.SCOTTRULE));
        // Width 1813 / 4 = 453.25, so 13, 12, 12 and 13 values fall into the classes.
        ArrayList<PIStatisticClass> list = classes.get_classes();
        int[] frequencies = { 13, 12, 12, 13 };
        for (int i = 0; i < 4; i++) {
            assertEquals(1000 + 453.25 * i, list.get(i).getInterval_from(), 1e-9);
            assertEquals(1000 + 453.25 * (i + 1), list.get(i).getInterval_to(), 1e-9);
            // 2813 equals the upper bound of the fourth class and is counted there, so the last
            // class includes its upper end.
            assertEquals(frequencies[i], list.get(i).get_frequency());
        }
        // Doane: 1 + log2(50) = 6.64 with zero skewness.
        assertEquals(7, classes.generateClasses(GeneratingMethod.DOANERULE));

        // Sturges: 1 + log2(1100) = 11.10.
        variable = new PIVariable();
        variable.addMoreValuesRange(0, 1100);
        // 11.10 is rounded up, not to the nearest integer, giving 12.
        assertEquals(12, new PIStatisticsClasses(variable).generateClasses(GeneratingMethod.STURGERULE));

        // Doane on left-skewed data: g1 ≈ -2.654, 1 + log2(14) + log2(1 + 2.654 / 0.5314) = 7.39.
        variable = new PIVariable();
        // The single low value 1.0 pulls the mean down and makes the skewness negative; the rule
        // uses its absolute size.
        variable.addValues(1.0, 20.0, 24.0, 25.0, 26.0, 26.5, 27.0, 27.5, 28.0, 28.0, 29.0, 29.5, 30.0, 30.0);
        assertEquals(8, new PIStatisticsClasses(variable).generateClasses(GeneratingMethod.DOANERULE));
		}
	}
