package pi.test;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

import pi.math.api.PIMath;
import pi.math.api.PIMatrix;

// =============== TEST ===============

class PIMathTest {
	@Test
	void actions() {
		// x + 2y - 3z = -9, 2x - 3y - 5z = -8, x + y + z = 4 has the solution (2, -1, 3).
		PIMatrix A = new PIMatrix(3, 3);
		A.addValues(1, 2, -3, 2, -3, -5, 1, 1, 1);
		PIMatrix B = new PIMatrix(3, 1);
		B.addValues(-9, -8, 4);

		Assertions.assertTrue(PIMath.gauss(A, B));
		Assertions.assertEquals(2, B.getValue(1, 1), 1e-9);
		Assertions.assertEquals(-1, B.getValue(2, 1), 1e-9);
		Assertions.assertEquals(3, B.getValue(3, 1), 1e-9);

		// Full pivoting takes 7 first, so columns are interchanged: 4x + 7y = 18, 2x + 6y = 14.
		PIMatrix C = new PIMatrix(2, 2);
		C.addValues(4, 7, 2, 6);
		PIMatrix D = new PIMatrix(2, 1);
		D.addValues(18, 14);
		Assertions.assertTrue(PIMath.gauss(C, D));
		Assertions.assertEquals(1, D.getValue(1, 1), 1e-9);
		Assertions.assertEquals(2, D.getValue(2, 1), 1e-9);

		// A must be square.
		Assertions.assertFalse(PIMath.gauss(new PIMatrix(2, 3), new PIMatrix(2, 1)));
	}
}
