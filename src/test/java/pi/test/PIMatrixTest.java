package pi.test;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

import pi.math.api.PIMatrix;

// =============== TEST ===============

class PIMatrixTest {

	private static PIMatrix matrix(int _rowSize, int _colSize, Integer... _values) {
		PIMatrix matrix = new PIMatrix(_rowSize, _colSize);
		matrix.addValues(_values);
		return matrix;
	}

	private static void assertValues(PIMatrix _matrix, double... _expected) {
		for (int i = 0; i < _expected.length; i++) {
			Assertions.assertEquals(_expected[i], _matrix.getValue(i / _matrix.getColSize() + 1, i % _matrix.getColSize() + 1), 1e-9);
		}
	}

	@Test
	void actions() {
		// The pivoting of Gauss-Jordan swaps rows for both matrices.
		PIMatrix A = matrix(3, 3, 0, 2, 1, 1, 1, 0, 3, 0, 1);
		assertValues(A.multiply(A.inverse()), 1, 0, 0, 0, 1, 0, 0, 0, 1);
		assertValues(matrix(2, 2, 4, 7, 2, 6).inverse(), 0.6, -0.7, -0.2, 0.4);
		// 0*(1-0) - 2*(1-0) + 1*(0-3)
		Assertions.assertEquals(-5.0, A.determinant(), 1e-9);

		// -A keeps the size, so A + (-A) is the zero matrix of the same size.
		PIMatrix B = matrix(2, 3, 1, -2, 3, 4, 5, -6);
		PIMatrix zero = B.addition(B.opposition());
		Assertions.assertEquals(2, zero.getRowSize());
		Assertions.assertEquals(3, zero.getColSize());
		assertValues(zero, 0, 0, 0, 0, 0, 0);

		// Nonzero minors that lie off the diagonals.
		Assertions.assertEquals(1, matrix(4, 1, 0, 0, 1, 0).rank());
		Assertions.assertEquals(2, matrix(2, 3, -1, 0, -4, 2, 0, 4).rank());
		Assertions.assertEquals(3, matrix(4, 3, 2, -6, -8, 0, 0, 0, 4, -6, -4, 4, 0, 0).rank());
	}
}
