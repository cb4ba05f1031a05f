/*
 * Holds a dense matrix of Doubles with 1-based row and column numbers, stored row by row in one
 * flat list. Every element read and write goes through calcIndex, which maps (row, col) to a list
 * index and gives -1 outside the list, so getValue then returns null and setValue false instead of
 * throwing. Arithmetic, transpose, opposition and padding return new matrices; changeSize, copyTo,
 * the fill methods and deleteRow/deleteCol change the matrix in place. determinant recurses
 * through createMinorMatrix, rank eliminates on a copy, and inverse hands a copy to PIMath.gauss.
 */
package pi.math.api;

import java.util.ArrayList;

import pi.api.PIConfiguration;
import pi.api.PIString;
import pi.statistics.api.PIVariable;

public class PIMatrix {

	/**
	 * Chooses which element-wise operation constantOperation applies with its constant.
	 */
	public enum ScalarOperation {
		ADDITION, 
		SUBTRACTION, 
		MULTIPLICATION, 
		DIVISION
	}

	private int m_rowSize;
	private int m_colSize;
	/**
	 * Always holds m_rowSize * m_colSize entries in row order; in a 2x3 matrix element (2,1) sits
	 * at index 3.
	 */
	private ArrayList<Double> m_values = new ArrayList<Double>();

	/**
	 * The matrix starts filled with 0.0 through changeSize.
	 */
	public PIMatrix(int _rowSize, int _colSize) {
		changeSize(_rowSize, _colSize);
	}
	
	
	/**
	 * copyTo resizes this matrix again and copies element by element, so the new matrix has its
	 * own list.
	 */
	public PIMatrix(PIMatrix _sourceMatrix) {
		m_rowSize=_sourceMatrix.m_rowSize;
		m_colSize=_sourceMatrix.m_colSize;
		_sourceMatrix.copyTo(this);
	}	
	
	
	public int getColSize() {
		return m_colSize;
	}

	public int getRowSize() {
		return m_rowSize;
	}

	
	
	
	/**
	 * Gives null for a size below 1; the new matrix is already zero-filled, so only the diagonal
	 * is set.
	 */
	public static PIMatrix createUnitMatrix(int _size) {
		if (_size<1) return null;

		PIMatrix matrix = new PIMatrix(_size, _size);

		for (int row = 1; row <= _size; row++)
			for (int col = 1; col <= _size; col++) {
				if (row == col)
					matrix.setValue(row, col, 1d);
			}

		return matrix;
	}

	
	
	
	
	/**
	 * Compares dimensions only; a null argument throws NullPointerException on the field access.
	 */
	public static boolean areSameSizes(PIMatrix _matrix1, PIMatrix _matrix2) {
		if (_matrix1.m_rowSize != _matrix2.m_rowSize)
			return false;
		if (_matrix1.m_colSize != _matrix2.m_colSize)
			return false;

		return true;
	}

	

	
	/**
	 * Every earlier value is discarded and each element becomes 0.0, even if the size is
	 * unchanged; a zero product leaves the list empty.
	 */
	public void changeSize(int _rowSize, int _colSize) {
		
		m_values.clear();
		
		m_rowSize = _rowSize;
		m_colSize = _colSize;

		for (int i = 1; i <= (m_rowSize * m_colSize); i++) 	m_values.add(0.0);
	}

	
	
	
	/**
	 * The destination is resized first, so its old size and contents are lost.
	 */
	public void copyTo(PIMatrix _matrixDest){
		_matrixDest.changeSize(m_rowSize, m_colSize);
		for (int row = 1; row <= m_rowSize; row++) 
			for (int col = 1; col <= m_colSize; col++) {
				_matrixDest.setValue(row, col, getValue(row, col));
			}		
	}
	
	
	

	/**
	 * deleteRow and deleteCol set both sizes to zero once the last row or column is removed, which
	 * makes this true.
	 */
	public boolean isEmpty() {
		if (m_rowSize == 0 && m_colSize == 0) return true;
		
		return false;
	}

	
	
	
	public boolean isSquareMatrix() {
		// A 0x0 matrix does not count as square.
		if (m_rowSize < 1) return false;
		if (m_rowSize != m_colSize) return false;

		return true;
	}
	
	
	
	
	public boolean isUnitMatrix() {
		if (!isSquareMatrix()) return false;
		
		for (int row = 1; row <= m_rowSize; row++) 
			for (int col = 1; col <= m_colSize; col++) {
				// Compares exactly, with no tolerance for rounding.
				if (row == col) if (getValue(row, col) != 1) return false; 
				if (row != col) if (getValue(row, col) != 0) return false;
			}		
		
		return true;
	}
	
	
	
	
	public boolean areZerosBelowDiagonal() {
		if (!isSquareMatrix()) return false;
		
		// For column c only rows c+1 to n are checked, the part strictly below the diagonal.
		for (int col = 1; col <= m_colSize; col++) 
			for (int row = col+1; row <= m_rowSize; row++) {
				if (getValue(row, col) != 0) return false; 
			}
			
		return true;
	}

	
	
	
	public Double getValue(int _row, int _col) {
		int index = calcIndex(_row, _col);
		if (index == -1) return null;
		return m_values.get(index);
	}

	
	
	
	public boolean setValue(int _row, int _col, Double _value) {
		int index = calcIndex(_row, _col);
		if (index == -1) return false;
		m_values.set(index, _value);
		return true;
	}

	
	
	
	/**
	 * Overwrites values in row order rather than appending; on a 2x2 matrix addValues(1.0, 2.0,
	 * 3.0, 4.0) gives rows (1,2) and (3,4).
	 */
	public void addValues(Double... _values) {
		if (_values.length != m_rowSize * m_colSize) {
			throw new ArrayIndexOutOfBoundsException(String.format(
					"Size of matrix (%d) doesn`t match to array param length (%d)",
					m_rowSize * m_colSize, _values.length));
		}

		for (int i = 0; i < _values.length; i++) {
			m_values.set(i, _values[i]);
		}
	}

	
	
	
	public void addValues(Integer... _values) {
		if (_values.length != m_rowSize * m_colSize) {
			throw new ArrayIndexOutOfBoundsException(String.format(
					"Size of matrix (%d) doesn`t match to array param length (%d)",
					m_rowSize * m_colSize, _values.length));
		}

		for (int i = 0; i < _values.length; i++) {
			// A null element throws NullPointerException when it is unboxed.
			m_values.set(i, (double)_values[i]);
		}
	}

	
	
	
	public void setAllToValue(Double _value) {
		for (int row = 1; row <= m_rowSize; row++) 
			for (int col = 1; col <= m_colSize; col++) setValue(row, col, _value);
	}

	
	
	
	public boolean fillUnitMatrix() {
		// A non-square matrix is left unchanged.
		if (!isSquareMatrix()) return false;
		
		setAllToValue(0.0);
		for (int i = 1; i <= m_rowSize; i++) setValue(i, i, 1.0);
		
		return true;
	}

	
	
	
	public boolean deleteRow(int _row) {
		if (m_rowSize == 0) return false;
		
		// endIndex only validates the row; the removal loop uses startIndex alone.
		int startIndex = calcIndex(_row, 1);
		int endIndex = calcIndex(_row, m_colSize);
		if (startIndex==-1 || endIndex==-1) return false;
		
		// Each removal shifts the following entries left, so removing at the same index colSize
		// times deletes the whole row.
		for (int i = 1; i <= m_colSize; i++) m_values.remove(startIndex);

		m_rowSize--;
		if (m_rowSize == 0) {
			m_colSize = 0;
			m_values.clear();
		}
		
		return true;
	}

	
	
	public boolean deleteCol(int _col) {
		if (m_colSize == 0) return false;
		
		int startIndex = calcIndex(1, _col);
		int endIndex = calcIndex(m_rowSize, _col);
		if (startIndex==-1 || endIndex==-1) return false;
		
		// Removes from the last row upward so that earlier indexes stay valid; m_colSize still
		// holds the old width here. Deleting column 2 of a 2x3 matrix gives endIndex 4, then
		// removes index 4 and index 1.
		for (int i = 1; i <= m_rowSize; i++) m_values.remove(endIndex - ((i - 1) * m_colSize));

		m_colSize--;
		if (m_colSize == 0) {
			m_rowSize = 0;
			m_values.clear();
		}		
		
		return true;
	}

	
	


	public boolean variableToColumn(int _colIndex, PIVariable _variable) {
		for (int row = 1; row <= this.m_rowSize; row++) {
			// Matrix row r reads variable entry r-1; stops at the first missing entry, leaving the
			// rows already written in place.
			if (!_variable.existIndex(row-1)) return false;
			
			setValue(row, _colIndex, _variable.getValueCheckNull(row - 1));
		}
		
		return true;
	}



	
	public void columnToVariable(int _colIndex, PIVariable _variable) {
		// The variable is cleared first, so it ends up holding exactly this column.
		_variable.clear();
		for (int row = 1; row <= this.m_rowSize; row++) _variable.addValue(getValue(row, _colIndex));
	}

	

	

	/**
	 * Return value is not null
	 */
	public PIMatrix constantOperation(double _value, ScalarOperation _scalarOperation) {
		// Works on a new matrix and leaves this one unchanged; dividing by 0 follows double
		// arithmetic and yields infinity or NaN.
		PIMatrix matrix = new PIMatrix(this.m_rowSize, this.m_colSize);

		for (int row = 1; row <= m_rowSize; row++) 
			for (int col = 1; col <= m_colSize; col++) {
				Double value = 0d;

				switch (_scalarOperation) {
					case ADDITION:
						value = getValue(row, col) + _value;
						break;
	
					case SUBTRACTION:
						value = getValue(row, col) - _value;
						break;
	
					case MULTIPLICATION:
						value = getValue(row, col) * _value;
						break;
	
					case DIVISION:
						value = getValue(row, col) / _value;
						break;
				}
				
				matrix.setValue(row, col, value);
			}

		return matrix;
	}

	
	
	

	
	
	
	/**
	 * Return value can be null
	 */
	public PIMatrix addition(PIMatrix _matrix) {
		// Null results cover a null argument, an empty operand or unequal sizes.
		if (_matrix == null) return null;
		if (this.isEmpty() || _matrix.isEmpty()) return null;
		if (!PIMatrix.areSameSizes(this, _matrix)) return null;

		PIMatrix matrix = new PIMatrix(this.m_rowSize, this.m_colSize);

		for (int row = 1; row <= m_rowSize; row++) 
			for (int col = 1; col <= m_colSize; col++) {
				Double value = getValue(row, col) + _matrix.getValue(row, col);
				matrix.setValue(row, col, value);
			}

		return matrix;
	}

	
	
	
	
	
	/**
	 * Return value can be null
	 */
	public PIMatrix subtraction(PIMatrix _matrix) {
		if (_matrix == null) return null;
		if (this.isEmpty() || _matrix.isEmpty()) return null;

		if (!PIMatrix.areSameSizes(this, _matrix)) return null;

		PIMatrix matrix = new PIMatrix(this.m_rowSize, this.m_colSize);

		for (int row = 1; row <= m_rowSize; row++) 
			for (int col = 1; col <= m_colSize; col++) {
				
				Double value = getValue(row, col) - _matrix.getValue(row, col);
				matrix.setValue(row, col, value);
			}

		return matrix;
	}

	
	
	
	/**
	 * Return value can be null
	 */
	public PIMatrix multiply(PIMatrix _matrix) {
		if (_matrix == null) return null;		
		if (this.isEmpty() || _matrix.isEmpty()) return null;

		// An n x m matrix times an m x p matrix gives n x p.
		if (this.m_colSize != _matrix.m_rowSize) return null;

		PIMatrix matrix = new PIMatrix(this.m_rowSize, _matrix.m_colSize);

		for (int row = 1; row <= matrix.m_rowSize; row++) 
			for (int col = 1; col <= matrix.m_colSize; col++) {
				Double value = 0d;

				// Sums products along the shared dimension; a 1x2 row (1,2) times a 2x1 column
				// (3,4) gives 1*3 + 2*4 = 11.
				for (int i = 1; i <= m_colSize; i++) {
					value = value + getValue(row, i) * _matrix.getValue(i, col);
				}

				matrix.setValue(row, col, value);
			}

		return matrix;
	}

	
	
	
	public PIMatrix transpose() {
		PIMatrix matrix = new PIMatrix(this.m_colSize, this.m_rowSize);

		for (int row = 1; row <= m_rowSize; row++) 
			for (int col = 1; col <= m_colSize; col++) {
				// Element (r,c) moves to (c,r), so a 2x3 matrix becomes 3x2.
				matrix.setValue(col, row, getValue(row, col));
			}

		return matrix;
	}
	
	
	
	
	/**
	 * The opposite matrix -A: the same size with every sign flipped.
	 */
	public PIMatrix opposition() {
		PIMatrix matrix = new PIMatrix(this.m_rowSize, this.m_colSize);

		for (int row = 1; row <= m_rowSize; row++) 
			for (int col = 1; col <= m_colSize; col++) {
				matrix.setValue(row, col, getValue(row, col)*-1);
			}

		return matrix;
	}
	
	
	
	
	/**
	 * Return value can be null
	 */
	public PIMatrix makeSquareMatrix(){
		if (this.isEmpty()) return null;
		
		// Pads with zeros to the larger dimension; a 2x3 matrix becomes 3x3 with a zero third row.
		int max = Math.max(this.m_rowSize, this.m_colSize);

		PIMatrix matrix = new PIMatrix(max, max);
		matrix.setAllToValue(0.0);
		 
		for (int row = 1; row <= m_rowSize; row++) 
			for (int col = 1; col <= m_colSize; col++) {
				matrix.setValue(row, col, this.getValue(row, col));
			}
		
		return matrix;
	}

	
	
	/**
	 * Return value can be null
	 */
	public PIMatrix inverse() {
		// PIMath.gauss builds the inverse in place in matrixA; the zero right-hand side is only
		// needed by its signature. Returns null when gauss reports failure.
		PIMatrix matrixA = new PIMatrix(this);

		PIMatrix matrixB = new PIMatrix(this.m_rowSize, 1);
		matrixB.setAllToValue(0.0);

		if (!PIMath.gauss(matrixA, matrixB)) return null;

		return matrixA;
	}

	
	
	
	/**
	 * Row counts must match and the source column must lie within the source width before anything
	 * is copied.
	 */
	public  boolean copyColumnFromMatrix(int _destColumn,PIMatrix _sourceMatrix, int _sourceColumn){
		if (this.m_rowSize!=_sourceMatrix.m_rowSize) return false;
		if (_sourceColumn>_sourceMatrix.m_colSize) return false;
		
		for (int row = 1; row <= m_rowSize; row++){
			this.setValue(row, _destColumn, _sourceMatrix.getValue(row, _sourceColumn));
		}
		
		return true;
	}
	
	
	
	
	public  void swap(int firstRow, int firstCol, int secondRow, int secondCol){
		// The first value is saved before it is overwritten by the second.
		Double savedFirstValue=this.getValue(firstRow, firstCol);
		
		this.setValue(firstRow, firstCol, this.getValue(secondRow, secondCol));
		this.setValue(secondRow, secondCol, savedFirstValue);
	}
	
	
	
	
	public boolean createMinorMatrix(PIMatrix _matrix,PIMatrix _minorMatrix, int _row, int _col){
		if (_matrix.m_rowSize<=1) return false;
		// Both bounds are checked against the row count, and the column loop also uses it, so the
		// input is treated as square.
		if (_row>_matrix.m_rowSize || _col>_matrix.m_rowSize) return false;
		
		// The target is resized to one less in each direction; for a 3x3 input with row 1 and
		// column 2 removed it keeps rows 2,3 and columns 1,3.
		_minorMatrix.changeSize(_matrix.m_rowSize-1, _matrix.m_colSize-1);
		
		int minorRow=1;int minorCol=1;
		
		for (int row = 1; row <= _matrix.m_rowSize; row++) {
			if (row == _row) continue;
			
			// The minor column restarts for each kept source row, while minorRow advances only
			// past kept rows.
			minorCol=1;
			
			for (int col = 1; col <= _matrix.m_rowSize; col++) {
				if (col == _col) continue;
				_minorMatrix.setValue(minorRow, minorCol, _matrix.getValue(row, col));
				minorCol++;
			}	
			
			minorRow++;
		}	
		
		
		return true;
	}
	
	
	
	
	
	
	// Laplace expansion along the first row
	private double determininant_rekursive(PIMatrix _matrix){
		double result=0;
		
		if (_matrix.m_rowSize==1){
			return _matrix.getValue(1, 1);
		}
		
		// One minor is reused across the loop; createMinorMatrix resizes and refills it each time,
		// and the recursive call finishes with it before the next iteration.
		PIMatrix minor=new PIMatrix(1, 1);
		
		for (int i=1;i<=_matrix.m_rowSize;i++){
			boolean b=createMinorMatrix(_matrix, minor, 1, i); 
			if (!b) return 0;
			
			// Signs alternate by column, so a 2x2 matrix [[a,b],[c,d]] yields a*d - b*c; work
			// grows with the factorial of the size.
			result+=Math.pow(-1, i-1) * _matrix.getValue(1,i) * determininant_rekursive(minor);
		}
		
		
		return result;
	}
	
	
	
	
	public Double determinant(){
		Double result=null;
		
		// Covers empty and non-square matrices.
		if (!isSquareMatrix()) return null;
		
		result=determininant_rekursive(this);
		
		return result;
	}

	
	
	
	/**
	 * Gaussian elimination with partial pivoting on _matrix, which is changed. Returns the count of
	 * pivots that are not zero within 1e-8.
	 */
	private int rank_Elimination(PIMatrix _matrix){
		int rank=0;
		
		// Stops when every row holds a pivot or the columns run out.
		for (int col=1;col<=_matrix.m_colSize && rank<_matrix.m_rowSize;col++){
			int pivotRow=rank+1;
			for (int row=rank+2;row<=_matrix.m_rowSize;row++){
				// Picks the largest magnitude among the rows not yet used as pivots, which keeps
				// the division below as stable as possible.
				if (Math.abs(_matrix.getValue(row, col))>Math.abs(_matrix.getValue(pivotRow, col))) pivotRow=row;
			}
			// A near-zero column is skipped without raising the rank.
			if (PIMath.sameValue(_matrix.getValue(pivotRow, col), 0.0, 1e-08)) continue;
			
			rank++;
			// Swaps whole rows so the pivot row sits at position rank.
			for (int i=1;i<=_matrix.m_colSize;i++) _matrix.swap(rank, i, pivotRow, i);
			
			for (int row=rank+1;row<=_matrix.m_rowSize;row++){
				double factor=_matrix.getValue(row, col)/_matrix.getValue(rank, col);
				// Starts at col because earlier columns are already zero below the pivot rows.
				for (int i=col;i<=_matrix.m_colSize;i++){
					_matrix.setValue(row, i, _matrix.getValue(row, i)-factor*_matrix.getValue(rank, i));
				}
			}
		}
		
		return rank;
	}
	
	
	
	
	/**
	 * The rank is found by elimination on a copy, so this matrix is not changed.
	 */
	public Integer rank(){
		// An empty matrix has no rank here and gives null.
		if (this.isEmpty()) return null;
		
		return rank_Elimination(new PIMatrix(this));
	}

	
	
	
	public String asString(int _decimalPlacesCount) {
		StringBuffer sb = new StringBuffer("");
		
		// Builds a fixed-point format string; 2 decimal places give "%.2f".
		String mask="%."+String.valueOf(_decimalPlacesCount)+"f";
		int maxWidth=0;
		
		for (int row = 1; row <= m_rowSize; row++) {
			for (int col = 1; col <= m_colSize; col++) {
				
				maxWidth=0;
				// Width is the widest formatted value in this column, recomputed for every cell,
				// so values in one column line up.
				for (int i = 1; i <= m_rowSize; i++) {
					int width=String.format(PIConfiguration.LOCALEUSED,mask, this.getValue(i, col)).length();
					if (width>maxWidth) maxWidth=width;
				}
				
				String value=String.format(PIConfiguration.LOCALEUSED,mask,this.getValue(row, col));
				sb.append(PIString.alignString(value, maxWidth));
				
				// Cells are joined by " | ", each row ends with " |", and a newline separates rows
				// but does not follow the last one.
				if (col == m_colSize){
					sb.append(" |");
					
					if (row != m_rowSize) sb.append("\n");
				}else{
					sb.append(" | ");
				}
			}			
		}
		
		return sb.toString();
	}

	
	
	

	private void checkIndex(int _index) {
		// Valid indexes run from 0 to the list size minus 1.
		if (_index < 0 || _index > m_values.size() - 1) {
			throw new ArrayIndexOutOfBoundsException(String.format(
					"Index (%d) is out of internal values size (%d)", _index,
					m_values.size()));
		}
	}


	
	
	private int calcIndex(int _row,int _col){
		// Only the flat index is checked against the list size, not the row and column separately;
		// the exception is turned into -1 for callers.
		int index = ((_row - 1) * m_colSize) + _col - 1;
		
		try{
			this.checkIndex(index);
		}catch (ArrayIndexOutOfBoundsException e){
			return -1;
		}
		
		return index;
	}
	
	
}
