/*
 * Solves a square linear system by Cramer's rule: callers size it through the constructor or
 * set_degree, fill the live matrices returned by get_matrixA and get_matrixB, call calc, then read
 * get_results. For each column of A, calc takes a determinant after copying B's first column into
 * that column and divides it by A's own determinant.
 */
package pi.math.api;

import pi.statistics.api.PIVariable;

/**
 * Class for solving equations using Cramer`s rule.
 *
 */
public class PICramersRule {

    private int m_degree;
    private PIMatrix m_matrixA = new PIMatrix(1, 1);
    private PIMatrix m_matrixB = new PIMatrix(1, 1);
    private PIVariable m_results = new PIVariable();

    public PICramersRule(int _degree) {

        this.set_degree(_degree);

    }

    public int calc() {
        // Results are cleared before any early return, so codes -1 (empty matrix) and 0 (zero
        // determinant) leave get_results empty.
        m_results.clear();

        if (m_matrixA.isEmpty() || m_matrixB.isEmpty()) {
            return -1;
        }

        Double determinant = m_matrixA.determinant();
        // The column copy alters m_matrixA in place, so this copy restores the original before
        // each next column.
        PIMatrix matrixA_backup = new PIMatrix(m_matrixA); //backup
        PIVariable varDeterminant = new PIVariable();

        if (determinant == 0.0) {
            //no solution
            return 0;
        }

        for (int col = 1; col <= m_matrixA.getColSize(); col++) {
            if (!m_matrixA.copyColumnFromMatrix(col, m_matrixB, 1)) {
                throw new IllegalArgumentException("Unexpected problem with PIMatrix.copyColumnFromMatrix()");
            }
            varDeterminant.addValue(m_matrixA.determinant());
            matrixA_backup.copyTo(m_matrixA);
        }

        for (int i = 0; i < varDeterminant.count(); i++) {
            m_results.addValue(varDeterminant.getValue(i) / determinant);
        }

        return 1;
    }

    /**
     * @return the m_degree
     */
    public int get_degree() {
        return m_degree;
    }

    /**
     * @param _degree the m_degree to set
     */
    public void set_degree(int _degree) {
        this.m_degree = _degree;
        // Keeps A square and B a single column of matching height.
        m_matrixA.changeSize(m_degree, m_degree);
        m_matrixB.changeSize(m_degree, 1);
    }

    /**
     * @return the m_matrixA
     */
    public PIMatrix get_matrixA() {
        return m_matrixA;
    }

    /**
     * @return the m_matrixB
     */
    public PIMatrix get_matrixB() {
        return m_matrixB;
    }

    public PIVariable get_results() {
        return m_results;
    }

}
