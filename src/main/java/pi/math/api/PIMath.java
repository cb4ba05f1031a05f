package pi.math.api;

import pi.statistics.api.PIVariable;

public class PIMath {

    /**
     * Compares two double values if they are same with defined precision (_epsilon).
     *
     * @param _valueA
     * @param _valueB
     * @param _epsilon
     * @return
     */
    public static boolean sameValue(double _valueA, double _valueB, double _epsilon) {

        // The bound is inclusive: a difference exactly equal to epsilon still counts as the same.
        if (Math.abs(_valueA - _valueB) <= _epsilon) {
            return true;
        }

        return false;
    }

    /**
     * Solves A·x = B in place with 1-based indexes and overwrites both matrices, the solution
     * ending in B. Returns false if A is not square, B is not a single column of matching height,
     * or a pivot is within 1e-8 of zero.
     */
    public static boolean gauss(PIMatrix _matrixA, PIMatrix _matrixB) { //Gauss-Jordan elimination with full pivoting

        //1) check A and b matrixes parameters
        if (!_matrixA.isSquareMatrix()) {
            return false;
        }
        if (_matrixB.getColSize() != 1) {
            return false;
        }
        if (_matrixA.getRowSize() != _matrixB.getRowSize()) {
            return false;
        }
        int n = _matrixA.getRowSize(); //equations count (determines also rows and cols count for matrix A)
        int m = _matrixB.getColSize(); //only one for now

        //2) prepare work vars
        PIVariable varXC = new PIVariable();
        PIVariable varXR = new PIVariable();
        PIVariable varIP = new PIVariable();
        // Sized n + 1 so indexes 1..n can be used directly.
        varXC.addMoreValues(0.0, n + 1);
        varXR.addMoreValues(0.0, n + 1);
        // varIP counts uses per column: 1 means free, 2 means already pivoted.
        varIP.addMoreValues(1.0, n + 1);

        //3) run the gauss algorithm
        int row = 1, col = 1, k;
        double big = 0.0; //temporary "biggest value"
        double piv; //=pivot_inverse
        double dum; //=temp

        // Each pass picks the largest remaining element over all free rows and columns (full
        // pivoting).
        for (int i = 1; i <= n; i++) { //Main loop over columns to be reduced.
            big = 0.0;
            //Searching for pivot element:
            for (int j = 1; j <= n; j++) {
                if (varIP.getValue(j).intValue() != 2) {
                    for (k = 1; k <= n; k++) {
                        if (varIP.getValue(k).intValue() == 1) {
                            // With >=, the last of equal maxima wins.
                            if (Math.abs(_matrixA.getValue(j, k)) >= big) {
                                big = Math.abs(_matrixA.getValue(j, k));
                                row = j;
                                col = k;
                            }
                        }
                    }
                }
            }

            // Marks the chosen column as used so later searches skip it.
            varIP.setValue(col, (varIP.getValue(col).intValue()) + 1d);

            //We now have the pivot element so we interchange rows, if needed, to put the pivot
            //element on the diagonal. The columns are not physically interchanged, only relabeled:
            if (row != col) {
                // Swapping rows in both A and B moves the pivot onto the diagonal at (col, col).
                for (k = 1; k <= n; k++) {
                    _matrixA.swap(row, k, col, k);
                }
                for (k = 1; k <= m; k++) {
                    _matrixB.swap(row, k, col, k);
                }
            }

            //We are now ready to divide the pivot row by the pivot element, located at irow and icol.
            varXR.setValue(i, (double) row);
            // Records the interchange so the column relabelling can be undone.
            varXC.setValue(i, (double) col);

            // A and B stay partly reduced when this returns false.
            if (sameValue(_matrixA.getValue(col, col), 0.0, 1e-08)) {
                return false; //"ERROR: Gauss elimination - singular matrix (not solvable)"
            }
            piv = 1.0 / _matrixA.getValue(col, col);
            // Set to 1 before scaling so this cell ends up holding piv, building the inverse in
            // place.
            _matrixA.setValue(col, col, 1d);
            for (int l = 1; l <= n; l++) {
                _matrixA.setValue(col, l, _matrixA.getValue(col, l) * piv);
            }
            for (int l = 1; l <= m; l++) {
                _matrixB.setValue(col, l, _matrixB.getValue(col, l) * piv);
            }

            //Next, we reduce the rows, except for the pivot one, of course.
            for (int l1 = 1; l1 <= n; l1++) {
                if (l1 != col) {
                    dum = _matrixA.getValue(l1, col);
                    // Zeroed first so after the subtraction it holds -dum * piv, the matching
                    // inverse entry.
                    _matrixA.setValue(l1, col, 0.0);
                    for (int l = 1; l <= n; l++) {
                        _matrixA.setValue(l1, l, _matrixA.getValue(l1, l) - _matrixA.getValue(col, l) * dum);
                    }
                    for (int l = 1; l <= m; l++) {
                        _matrixB.setValue(l1, l, _matrixB.getValue(l1, l) - _matrixB.getValue(col, l) * dum);
                    }
                }
            }
        }

        //Unscramble the column interchanges once all columns are reduced, in reverse order.
        for (int l = n; l >= 0; l--) {
            if (varXR.getValue(l).intValue() != varXC.getValue(l).intValue()) {
                for (k = 1; k <= n; k++) {
                    _matrixA.swap(k, varXR.getValue(l).intValue(), k, varXC.getValue(l).intValue());
                }
            }
        }

        //And we are done. Result is in Matrix B.
        return true;
    }
}
