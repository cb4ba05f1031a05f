/*
 * Builds a 73-value variable from repeated values and checks that grouping it into classes by the
 * Freedman–Diaconis rule yields classes. The class contents themselves are not checked.
 */
package pi.test;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import org.junit.jupiter.api.Test;

import pi.api.PIDebug;
import pi.statistics.api.PIStatisticsClasses;
import pi.statistics.api.PIVariable;

class PIStatisticsClassesTest
	{
	@Test
	void actions()
		{
        PIVariable variable =new PIVariable();       
        // Each call adds the value the given number of times, and the counts sum to
        // 3+4+2+4+10+5+2+13+4+2+2+4+6+2+2+6+2 = 73.
        variable.addMoreValues(4.0, 3);
        variable.addMoreValues(6.0, 4);
        variable.addMoreValues(7.0, 2);
        variable.addMoreValues(9.0, 4);       
        variable.addMoreValues(10.0, 10);
        variable.addMoreValues(11.0, 5);
        variable.addMoreValues(11.5, 2);
        variable.addMoreValues(12.0, 13);
        variable.addMoreValues(13.0, 4);
        variable.addMoreValues(14.0, 2);
        variable.addMoreValues(15.0, 2);
        variable.addMoreValues(16.0, 4);
        variable.addMoreValues(17.0, 6);
        variable.addMoreValues(18.0, 2);
        variable.addMoreValues(19.0, 2);
        variable.addMoreValues(20.0, 6);
        variable.addMoreValues(22.0, 2);

        PIDebug.title("Statistics classes for variable");
        PIStatisticsClasses _statClasses=new PIStatisticsClasses(variable);
        assertNotNull(_statClasses);        
        // The Freedman–Diaconis rule sets the class width to 2·IQR/n^(1/3). With IQR 6 and n 73
        // that is about 12/4.18 ≈ 2.87.
        _statClasses.generateClasses(PIStatisticsClasses.GeneratingMethod.FREEDMAN_DIACONISRULE);        
        assertNotSame(0, _statClasses.get_classes().size());
        _statClasses.asString();
		}
	}
