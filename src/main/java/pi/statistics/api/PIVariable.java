package pi.statistics.api;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import pi.api.PIConfiguration;
import pi.api.PIUnexpectedException;
import pi.wrappers.api.PIWrapperLinearParameters;

/**
 * List of double values.
 * 
 **/
public class PIVariable
{
	//Attributes
	/**
	 * Sum of the values.
	 */
	private Double m_sum;
	
	/**
	 * Abs sum of the values
	 */
	private Double m_absSum;
	
	/**
	 * Average of the values.
	 */
	private Double m_avg;
	
	/**
	 * The geometric mean
	 */
	private Double m_geometricMean;
	
	/**
	 * The first quartile
	 */
	private Double m_quartile1;
	
	/**
	 * The mode
	 */
	private Double m_mode;
	
	/**
	 * The median
	 */
	private Double m_median;
	
	/**
	 * The third quartile 
	 */
	private Double m_quartile3;
	
	/**
	 * The minimum
	 */
	private Double m_min;
	
	/**
	 * The maximum
	 */
	private Double m_max;
	
	/**
	 * The population variance 
	 */
	private Double m_population_variance;
	
	/**
	 * The sample variance
	 */
	private Double m_sample_variance;

	/**
	 * The skewness
	 */
	private Double m_skewness;

	/**
	 * The kurtosis
	 */
	private Double m_kurtosis;

	/**
	 * Internal count of null values.
	 */
	private Integer m_countNull;
	
	/**
	 * Internal count of not-null values.
	 */
	private Integer m_countNotNull;
	
	/**
	 * Internal count of not null and not zero values
	 */
	private Integer m_countNotNullAndNotZero;
	
	/**
	 * Internal count of positive values.
	 */
	private Integer m_countPositive;
	
	/**
	 * Internal count of negative values.
	 */
	private Integer m_countNegative;
	
	/**
	 * Real values
	 */
	private ArrayList<PIValue> m_values = new ArrayList<PIValue>();

	/**
	 * If true, always will recalculated values. It is true by default.
	 */
	private boolean m_alwaysRecalc;
	
	//Enums
	/**
	 * Values styles cuts such getPartsForPartialSum()
	 */
	public enum CutStyleForPartialSum
	{
		/**
		 * Start from beginning
		 */
		START,
		
		/**
		 * Start from the end
		 */
		END;
	}
	
	//Constructors
	public PIVariable()
	{
		// Cached statistics are only read when recalculation is off. The add, set, insert and
		// delete methods never call reset, so with recalculation off the caller must call reset
		// after changing values.
		m_alwaysRecalc = true;
		reset();
	}
	
	//Public
	/**
	 * Reset all cached values (associated with statistics information).
	 */
	public void reset()
	{
		m_sum = null;		
		m_absSum = null;
		m_avg = null;
		m_geometricMean = null;
		m_quartile1 = null;
		m_mode = null;
		m_median = null;
		m_quartile3 = null;
		m_min = null;
		m_max = null;
		m_population_variance = null;
		m_sample_variance = null;
		m_skewness = null;
		m_kurtosis = null;
		m_countNull = null;
		m_countNotNull = null;
		m_countNotNullAndNotZero = null;
		m_countPositive = null;
		m_countNegative = null;
	}
	
	/**
	 * Clear all content.
	 */
	public void clear()
	{
		m_values.clear();
	}
	
	/**
	 * Count of items.
	 * @return int
	 */
	public int count()
	{
		return m_values.size();
	}
	
	/**
	 * True if exist _index in internal values.
	 * @param _index int
	 * @return 
	 */
	public boolean existIndex(int _index)
	{
		if( _index >= 0 && _index < count())
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Return true if internal values is empty.
	 * @return 
	 */
	public boolean isEmpty()
	{
		if(m_values.size() == 0)
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Add new value.
	 * @param _value PIValue
	 */
	public void add(PIValue _value)
	{
		m_values.add(_value);
	}
	
	/**
	 * Add new value.
	 * @param _value Double
	 */
	public void addValue(Double _value)
	{
		PIValue value = new PIValue();
		value.setValue(_value);
		m_values.add(value);
	}
	
	/**
	 * Add new value.
	 * @param _value Integer
	 */
	public void addValue(Integer _value)
	{
		addValue(_value.doubleValue());
	}
	
	/**
	 * Add new value.
	 * @param _value Double
	 * @param _key
	 */
	public void addValue(Double _value, Integer _key)
	{
		PIValue value = new PIValue();
		value.setValue(_value);
		value.setKey(_key);
		m_values.add(value);
	}
	
	/**
	 * Add _count more values with _value value.
	 * @param _value Double
	 * @param _count int
	 */
	public void addMoreValues(Double _value, int _count)
	{
		for (int i=1;i<=_count;i++)
		{
			addValue(_value);
		}
	}
	
	/**
	 * Add a range of consecutive values.
	 * @param _value From
	 * @param _count How much
	 */
	public void addMoreValuesRange(int _value, int _count)
	{
		// For example, (1, 3) adds 1, 2 and 3.
		for (int i=0;i<=_count-1;i++)
		{
			addValue(_value + (double)i);
		}
	}
	
	/**
	 * Add more values.
	 * @param _values
	 */
	public void addValues(Double... _values)
	{
		for (int i = 0; i < _values.length; i++)
		{
			addValue(_values[i]);
		}
	}
	/**
	 * Add more values.
	 * @param _values
	 */
	public void addValues(Integer... _values)
	{
		for (int i = 0; i < _values.length; i++)
		{
			addValue((double)_values[i]);
		}
	}
	
	/**
	 * Insert new value on position _index
	 * @param _index
	 * @param _value
	 */
	public void insertValue(int _index, Double _value)
	{
		// Only an existing index is accepted, so count() is rejected. Use add to append at the
		// end.
		if(!existIndex(_index))
		{
			throwOutOfIndex(_index);
		}
		PIValue value = new PIValue();
		value.setValue(_value);
		m_values.add(_index, value);
	}
	
	/**
	 * Delete _index value from internal values.
	 * @param _index
	 */
	public void delete(int _index)
	{
		if( !existIndex(_index))
		{
			throwOutOfIndex(_index);
		}
		m_values.remove(_index);
	}
	
	/**
	 * Return index of first occurrence of _value
	 * @param _value
	 * @return the index of first occurrence of _value or -1 if not exist
	 */
	public int findValue(Double _value)
	{
		for (int i=0;i<m_values.size();i++)
		{
			if(m_values.get(i).getValue().equals(_value))
			{
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Copy all values in _dest array.
	 * @param _dest PIVariable
	 * @param _clearAtFirst
	 */
	public void copyTo(PIVariable _dest, boolean _clearAtFirst)
	{
		if(_clearAtFirst)
		{
			_dest.clear();
		}
		for (int i=0;i<m_values.size() ;i++)
		{
			// Adds references, not copies, so both variables share the same PIValue objects. A
			// later setValue through either variable shows in both.
			_dest.m_values.add(m_values.get(i));
		}		
	}
	
	/**
	 * Copy some values (from _startIndex and _endIndex) in _dest array.
	 * @param _dest PIVariable
	 * @param _startIndex int
	 * @param _endIndex int
	 * @param _deleteDest bool
	 */
	public void copyToByIndexes(PIVariable _dest, int _startIndex, int _endIndex, boolean _deleteDest)
	{
		if(_deleteDest)
		{
			_dest.clear();
		}	
		// The destination was already cleared above, so it is left empty if either index check
		// throws.
		if(!existIndex(_startIndex))
		{
			throwOutOfIndex(_startIndex);
		}
		if(!existIndex(_endIndex))
		{
			throwOutOfIndex(_endIndex);
		}
		
		// Both ends are included. If _startIndex is greater than _endIndex, nothing is copied.
		for (int i=_startIndex;i<=_endIndex;i++)
		{
			_dest.m_values.add(m_values.get(i));
		}		
	}
	
	/**
	 * Return first value.
	 * @return null if internal values is empty. Otherwise, the first value.
	 */
	public Double getFirst()
	{
		if(m_values.size() != 0)
		{
			return m_values.get(0).getValue();
		}
		return null;
	}
	
	/**
	 * Return last value.
	 * @return null if internal values is empty. Otherwise, the last value.
	 */
	public Double getLast()
	{
		if( m_values.size() != 0)
		{
			return m_values.get(m_values.size()-1).getValue();
		}
		return null;
	}
	
	/**
	 * Return _index element.
	 * @param _index int
	 * @return PIValue
	 */
	public PIValue get(int _index)
	{
		if(!existIndex(_index))
		{
			throwOutOfIndex(_index);
		}
		return m_values.get(_index);
	}
	
	/**
	 * Return the _index value.
	 * @param _index int
	 * @return Double
	 */
	public Double getValue(int _index)
	{		
		if(!existIndex(_index))
		{
			throwOutOfIndex(_index);
		}
		Double value = m_values.get(_index).getValue();
		return value;
	}
	
	/**
	 * Return the _index value; if null return 0 value
	 * @param _index int
	 * @return Double
	 */
	public Double getValueCheckNull(int _index)
	{
		if(!existIndex(_index))
		{
			throwOutOfIndex(_index);
		}
		Double value = m_values.get(_index).getValue();
		if( value != null)
		{
			return value;
		}
		return 0.0;
	}
	
	/**
	 * Set the _value in _index position.
	 * @param _index int
	 * @param _value Double
	 */
	public void setValue(int _index, Double _value)
	{
		if( !existIndex(_index))
		{
			throwOutOfIndex(_index);
		}
		PIValue value = m_values.get(_index);
		value.setValue(_value);
	}
	
	/**
	 * Return a string with all values; each values with _decimalPlacesCount decimal digits and separated by ; (semicolons)
	 * @param _decimalPlacesCount int
	 * @return String
	 */
	public String asString(int _decimalPlacesCount)
	{
		StringBuilder sb = new StringBuilder();
		for(int i=0;i<m_values.size();i++)
		{
			sb.append(asString(i, _decimalPlacesCount));
			if(i != m_values.size()-1)
			{
				sb.append(";");
			}
		}
		return sb.toString();
	}
	
	/**
	 * Return a string with _index value; _decimalPlacesCount decimal digits.
	 * @param _index int
	 * @param _decimalPlacesCount int
	 * @return String
	 */
	public String asString(int _index, int _decimalPlacesCount)
	{
		if( !existIndex(_index))
		{
			throwOutOfIndex(_index);
		}
		// For example, 2 decimal places builds the mask "%.2f". PIConfiguration.LOCALEUSED decides
		// the decimal separator.
		String mask = "%." + _decimalPlacesCount + "f";
		Double value = m_values.get(_index).getValue();
		if(value != null)
		{
			return String.format(PIConfiguration.LOCALEUSED, mask, value);
		}
		return PIConfiguration.STRINGNULLVALUE;		
	}
	
	/**
	 * Delete the first _count values form internal values.
	 * @param _count int
	 */
	public void deleteFirst(int _count)
	{
		for (int i=1;i<=_count;i++)
		{
			if(!existIndex(0))
			{
				// Values removed before the throw stay removed. The reported index is the ordinal
				// of the failed delete.
				throwOutOfIndex(i);
			}
			m_values.remove(0);
		}
	}
	
	/**
	 * Delete the last _count values form internal values.
	 * @param _count int
	 */
	public void deleteLast(int _count)
	{
		int index = -1;
		for (int i=1;i<=_count;i++)
		{
			index = m_values.size()-1;
			// As in deleteFirst, earlier removals are kept if this throws.
			if(!existIndex(index))
			{
				throwOutOfIndex(index);
			}
			m_values.remove(index);
		}
	}
	
	/**
	 * Get if statistic values are always recalculated
	 * @return 
	 */
	public boolean get_alwaysRecalc()
	{
	    return m_alwaysRecalc;
	}
	
	/**
	 * Set if statistic values are always recalculated
	 * @param _m_alwaysRecalc 
	 */
	public void set_alwaysRecalc(boolean _m_alwaysRecalc)
	{
	    m_alwaysRecalc = _m_alwaysRecalc;
	}
	
	/**
	 * Return the count of null values.
	 * @return count of null values
	 */
	public int getCountNull()
	{
		if(!m_alwaysRecalc && this.m_countNull != null)
		{
			return this.m_countNull;
		}
		int countNull = 0;
		for (int i=0;i<m_values.size() ;i++)
		{
			if(m_values.get(i).getValue() == null)
			{
				countNull++;
			}
		}
		return countNull;
	}
	
	/**
	 * Return the count of not null values.
	 * @return count of not null values
	 */
	public int getCountNotNull()
	{
		if(!m_alwaysRecalc && this.m_countNotNull != null)
		{
			return this.m_countNotNull;
		}
		int countNotNull = 0;
		for (int i=0;i<m_values.size() ;i++)
		{
			if(m_values.get(i).getValue() != null)
			{
				countNotNull++;
			}
		}
		return countNotNull;
	}
	
	/**
	 * Return the count of not null and not zero values
	 * @return 
	 */
	public int getCountNotNullAndNotZero()
	{
		if(!m_alwaysRecalc && this.m_countNotNullAndNotZero != null)
		{
			return this.m_countNotNullAndNotZero;
		}
		int countNotNullAndNotZero = 0;
		for (int i=0;i<m_values.size() ;i++)
		{
			Double value = m_values.get(i).getValue();
			if(value != null && value.doubleValue() != 0.0)
			{
				countNotNullAndNotZero++;
			}
		}
		return countNotNullAndNotZero;
	}

	/**
	 * Return the count of positive values.
	 * @return count of positive values.
	 */
	public int getCountPositive()
	{
		if(!m_alwaysRecalc && this.m_countPositive != null)
		{
			return this.m_countPositive;
		}
		int countPositive = 0;
		for (int i=0;i<m_values.size() ;i++)
		{
			if(m_values.get(i).getValueCheckNull() > 0)
			{
				countPositive++;
			}
		}
		return countPositive;
	}
	
	/**
	 * Return the count of negative values.
	 * @return count of negative values.
	 */
	public int getCountNegative()
	{
		if(!m_alwaysRecalc && this.m_countNegative != null)
		{
			return this.m_countNegative;
		}
		int countNegative = 0;
		for (int i=0;i<m_values.size() ;i++)
		{
			if(m_values.get(i).getValueCheckNull() < 0)
			{
				countNegative++;
			}
		}
		return countNegative;
	}

	/**
	 * The sum of the _from values to _to values.
	 * @param _from
	 * @param _to
	 * @return Double
	 */
	public Double getSumIndex(int _from, int _to)
	{
		if(!existIndex(_from))
		{
			throwOutOfIndex(_from);
		}
		if(!existIndex(_to))
		{
			throwOutOfIndex(_to);
		}
		
		Double sum = 0.0;
		for (int i=_from;i<=_to;i++)
		{
			// Null values are added as 0.
			sum = sum+ getValueCheckNull(i);
		}
		return sum;
	}
	
	/**
	 * Sum of the values.
	 * @return Double
	 */
	public Double getSum()
	{
		if(!m_alwaysRecalc && m_sum != null)
		{
			return m_sum;
		}
		// An empty variable makes the range (0, -1), and getSumIndex then throws for index 0. Null
		// values add 0 to the sum.
		m_sum = getSumIndex(0, m_values.size()-1);

		return m_sum;
	}
	
	/**
	 * Sum of the absolute values.
	 * @return Double
	 */
	public Double getAbsSum()
	{
		if(!m_alwaysRecalc && m_absSum != null)
		{
			return m_absSum;
		}
		m_absSum = 0.0;
		for(int i=0; i < m_values.size(); i++)
		{
			m_absSum = m_absSum + Math.abs(m_values.get(i).getValueCheckNull());
		}
		
		return m_absSum;
	}
	
	/**
	 * Return sum pow _exponent
	 * @param _exponent
	 * @return 
	 */
	public Double getSumPower(int _exponent)
	{
		Double value = 0.0;
		for(int i=0; i< m_values.size(); i++)
		{
			value = value + Math.pow(m_values.get(i).getValueCheckNull(), _exponent);
		}
		return value;
	}
	
	/**
	 * Return the sum of Math.pow(_value, m_values.get(i)).
	 * @param _value
	 * @return 
	 */
	public Double getSumConstPow(double _value)
	{
		Double value = 0.0;
		for(int i=0; i< m_values.size(); i++)
		{
			value = value + Math.pow(_value, m_values.get(i).getValueCheckNull());
		}
		return value;
	}
	
	/**
	 * Return the sum of (1/m_values.get(i)), skipping zero values.
	 * @param _value
	 * @return 
	 */
	public Double getSumConstDivide(double _value)
	{
		Double value = 0.0;
		for(int i=0; i< m_values.size(); i++)
		{
			double curValue = m_values.get(i).getValueCheckNull();
			// Zero and null values are skipped, because 1/0 would give Infinity.
			if( curValue != 0)
			{
				value = value + 1/curValue;
			}
		}
		return value;
	}
	
	/**
	 * Return the sum of Ln(m_values.get(i))
	 * @return 
	 */
	public Double getSumLn()
	{
		Double value = 0.0;
		for(int i=0; i< m_values.size(); i++)
		{
			// Math.log gives -Infinity for 0 (and so for null, taken as 0) and NaN for negatives;
			// either result carries into the sum.
			value = value + Math.log(m_values.get(i).getValueCheckNull());
		}
		return value;
	}
	
	/**
	 * Return the sum of Ln(m_values.get(i))^2
	 * @return 
	 */
	public Double getSumLn2()
	{
		Double value = 0.0;
		for(int i=0; i< m_values.size(); i++)
		{
			value = value + Math.pow(Math.log(m_values.get(i).getValueCheckNull()), 2);
		}
		return value;
	}
	
	/**
	 * Return sum pow 2.
	 * @return Double
	 */
	public Double getSum2()
	{
		return getSumPower(2);
	}
	
	/**
	 * Return sum pow 3.
	 * @return Double
	 */	
	public Double getSum3()
	{
		return getSumPower(3);
	}
	
	/**
	 * Return sum pow 4.
	 * @return Double
	 */	
	public Double getSum4()
	{
	return getSumPower(4);
	}
	
	/**
	 * Average of the values.
	 * @return Double
	 */
	public Double getAvg()
	{
		if(!m_alwaysRecalc && m_avg != null)
		{
			return m_avg;
		}
		// Divides by count(), which includes null values; those were added to the sum as 0.
		m_avg = getSum()/count();
		return m_avg;
	}

	/**
	 * Return the mean of the values.
	 * @return 
	 */
	public Double getSampleMean()
	{
		return getAvg();
	}
	
	/**
	 * GetGeometricMean
	 * @return 
	 */
	public Double getGeometricMean()
	{
		if(!m_alwaysRecalc && m_geometricMean != null)
		{
			return m_geometricMean;
		}
		if(isEmpty())
		{
			return null;
		}
		
		m_geometricMean = 1.0;
		for(int i = 0; i < m_values.size(); i++)
		{
			// Null and zero values are taken as 1 so they do not zero the product, but count()
			// still includes them in the root. For example, values 2, 0 and 8 give a product of 16
			// and a result of 16^(1/3).
			Double curValue = getValueCheckNull(i);
			if( curValue == 0)
			{
				curValue = 1.0;
			}
			m_geometricMean = m_geometricMean * curValue;
		}
		
		m_geometricMean = Math.pow(m_geometricMean, (1 / (double)count()));
				
		return m_geometricMean;
	}
	
	/**
	 * Get the mode or most common value
	 * @return 
	 */
	public Double getMode()
	{
		if(!m_alwaysRecalc && m_mode != null)
		{
			return m_mode;
		}
		
		Map<Double, Integer> map = new HashMap<>();
		for(int i = 0; i < m_values.size(); i++)
		{
			// Null values are valid HashMap keys, so they form their own group.
			Double key = getValue(i);
			Integer value;
			if(map.containsKey(key))
			{				
				value = map.get(key);
				map.put(key, ++value);
			}
			else
			{
				map.put(key, 1);  
			}						
		}


		int iMaxValue = -1;
		m_mode = null;

		for( Map.Entry<Double, Integer> entry: map.entrySet())
		{
			// The strict > keeps the first entry found with the highest count. HashMap iteration
			// order is unspecified, so which of several tied values is returned is not defined.
			if(entry.getValue() > iMaxValue)
			{
				iMaxValue = entry.getValue();
				m_mode = entry.getKey();
			}
		}
		
		return m_mode;
	}
	
	/**
	 * Median is the value separating the higher half of a data sample from the lower half. 
	 * The median of a finite list of numbers can be found by arranging all the numbers from 
	 * lowest value to highest value and picking the middle one. If there is an even number of observations,
	 * then the median is not unique. 
	 * @return 
	 */
	public Double getMedian()
	{
		if(!m_alwaysRecalc && m_median != null)
		{
			return m_median;
		}

		if(count() == 0)
		{
			return null;
		}

		PIVariable sorted = getSorted();
		int index;
		
		if((sorted.count() % 2 == 1))
		{
			// For 5 values the middle index is 2.
			index = sorted.count() / 2;
			m_median = sorted.m_values.get(index).getValue();
		}
		
		if((sorted.count() % 2 == 0))
		{
			// For 4 values the index is 1, so the median is the average of sorted elements 1 and
			// 2. Nulls count as 0 here.
			index = (sorted.count() - 1) / 2;
			m_median = (sorted.m_values.get(index).getValueCheckNull() + sorted.m_values.get(index + 1).getValueCheckNull()) / 2;
		}
			
		return m_median;
	}
	
	/**
	 * The lower quartile value is the median of the lower half of the data. The upper quartile value is 
	 * the median of the upper half of the data.
	 * @return 
	 */
	public Double getQuartile1()
	{
		if(!m_alwaysRecalc && m_quartile1 != null)
		{
			return m_quartile1;
		}

		if(count() == 0)
		{
			return null;
		}

		PIVariable sorted = getSorted();
		int index;
		
		if((sorted.count() % 2 == 4))
		{
			index = sorted.count() / 4;
			m_quartile1 = sorted.getValue(index) + sorted.getValue(index + 1);
			
			return m_quartile1;
		}
		else
		{
			// (count - 1)/4 uses integer division. For 9 values the index is 2.
			index = (sorted.count() - 1) / 4;
			
			m_quartile1 = sorted.getValue(index);
			
			return m_quartile1;
		} 
	}
	
	/**
	 * Return the second quartile (Median)
	 * @return 
	 */
	public Double getQuartile2()
	{
		return getMedian();
	}
	
	/**
	 * The lower quartile value is the median of the lower half of the data. The upper quartile value is 
	 * the median of the upper half of the data.
	 * @return 
	 */
	public Double getQuartile3()
	{
		if(!m_alwaysRecalc && m_quartile3 != null)
		{
			return m_quartile3;
		}

		if(count() == 0)
		{
			return null;
		}

		PIVariable sorted = getSorted();
		int index;
		
		if((sorted.count() % 2 == 4))
		{
			index = 3 * sorted.count() / 4;
			m_quartile3 = sorted.getValue(index) + sorted.getValue(index + 1);
			
			return m_quartile3;
		}
		else
		{
			// (3*count - 1)/4 uses integer division. For 9 values the index is 6.
			index = (3 * sorted.count() - 1) / 4;
			
			m_quartile3 = sorted.getValue(index);
			
			return m_quartile3;
		} 
	}
	
	/**
	 * The interquartile range is the difference between the upper and lower quartiles.
	 * @return 
	 */
	public Double getInterquartileRange()
	{
		return getQuartile3() - getQuartile1();
	}
	
	/**
	 * Return the min value.
	 * @return Double
	 */
	public Double getMin()
	{
		if(!m_alwaysRecalc && m_min != null)
		{
			return m_min;
		}
		if(count() == 0)
		{
			return null;
		}
		
		// If every value is null, this starting value is returned as the minimum.
		m_min = Double.MAX_VALUE;

		for (int i = 0; i < m_values.size(); i++)
		{
			Double value = m_values.get(i).getValue();
			
			if(value != null && value < m_min)
			{
				m_min = value;
			}
		}		
		
		return m_min;
	}

	/**
	 * Return the max value.
	 * @return Double
	 */
	public Double getMax()
	{
		if(!m_alwaysRecalc && m_max != null)
		{
			return m_max;
		}
		if(count() == 0)
		{
			return null;
		}		
		
		// Uses -MAX_VALUE because Double.MIN_VALUE is the smallest positive double, not the most
		// negative one. If every value is null, this value is returned.
		m_max = -Double.MAX_VALUE;

		for (int i = 0; i < m_values.size(); i++)
		{
			Double value = m_values.get(i).getValue();
			
			if(value != null && value > m_max)
			{
				m_max = value;
			}
		}		
		
		return m_max;
	}

	/**
	 * The variance s2 = Sum(x - u)2 / N. Represents a measure of how far a set of numbers
	 * are spread out.  A variance of zero indicates that all the values are identical.
	 * @return 
	 */
	public Double getPopulationVariance()
	{
		if(!m_alwaysRecalc && m_population_variance != null)
		{
			return m_population_variance;
		}
		
		Double avg = getAvg();
		
		m_population_variance = 0.0;
		
		for (int i = 0; i < m_values.size(); i++)
		{
			Double value = m_values.get(i).getValue();
			
			if(value != null)
			{
				m_population_variance += Math.pow(value - avg, 2);
			}
		}	
		
		// Null values are left out of the squared differences but are still counted in the
		// divisor.
		m_population_variance = m_population_variance / count();
		
		return m_population_variance;
	}
	
	/**
	 * The standard deviation is the square root of the variance.
	 * @return 
	 */
	public Double getPopulationStandardDeviation()
	{
		return Math.sqrt(getPopulationVariance());
	}
	
	/**
	 * Sample variance s2 = Sum(x - u)^2 / (N-1). 
	 * @return 
	 */
	public Double getSampleVariance()
	{
		if(!m_alwaysRecalc && m_sample_variance != null)
		{
			return m_sample_variance;
		}
		
		Double avg = getAvg();
		
		m_sample_variance = 0.0;
		
		for (int i = 0; i < m_values.size(); i++)
		{
			Double value = m_values.get(i).getValue();
			
			if(value != null)
			{
				m_sample_variance += Math.pow(value - avg, 2);
			}
		}	
		
		// With one value the squared difference is 0 and is returned without dividing, which
		// avoids dividing by zero.
		if(count() != 1)
		{
			m_sample_variance = m_sample_variance / (count() - 1);
		}
		
		return m_sample_variance;
	}
	
	/**
	 * The sample standard deviation is the square root of the variance.
	 * @return 
	 */
	public Double getSampleStandardDeviation()
	{
		return Math.sqrt(getSampleVariance());
	}
	
	/**
	 * Return the sum of (m_values.get(i) - mean)^_exponent
	 * @param _exponent
	 * @return 
	 */
	public Double getSumOfMeanDifference(int _exponent)
	{
		Double avg = getAvg();
		Double result = 0.0;
	
		for (int i=0; i < m_values.size() ; i++)
		{
			Double value = getValueCheckNull(i);
			result = result + Math.pow(value - avg, _exponent);
		}
		
		return result;
	}

	/**
	 * Return the difference between the min and max values.
	 * @return Max - Min
	 */
	public Double getRange()
	{
		return getMax() - getMin();
	}

	/**
	 * Skewness measures the asymmetry in the distribution of values. A symmetric distribution
	 * has a skewness of zero.
	 * @return 
	 */
	public Double getSkewness()
	{
		if(!m_alwaysRecalc && m_skewness != null)
		{
			return m_skewness;
		}
		
		Double meanDiffSum3 = getSumOfMeanDifference(3);
		
		// Raising the square root of the variance to the third power gives the standard deviation
		// cubed.
		Double var3 = Math.pow( Math.sqrt(getPopulationVariance()), 3);
		
		// Returns null when all values are equal (zero variance), instead of computing 0/0.
		if(var3 * count() == 0)
		{
			return null;
		}
		
		m_skewness = meanDiffSum3 / (count() * var3);
		
		return m_skewness;
	}

	/**
	 * Kurtosis measures the shape of the distribution relative to a bell. A value of 0 corresponds 
	 * to a normal distribution (a bell shaped curve.)
	 * @return 
	 */
	public Double getKurtosis()
	{
		if(!m_alwaysRecalc && m_kurtosis != null)
		{
			return m_kurtosis;
		}
		
		Double meanDiffSum4 = getSumOfMeanDifference(4);
		
		Double var4 = Math.pow( Math.sqrt(getPopulationVariance()), 4);
		
		// Same zero-variance guard as in getSkewness.
		if(var4 * count() == 0)
		{
			return null;
		}
		
		// Subtracting 3 makes a normal distribution come out as 0.
		m_kurtosis = meanDiffSum4 / (count() * var4) - 3;
		
		return m_kurtosis;
	}	

	/**
	 * The Z Score is the number of standard deviations, an item is above or below the mean value.
	 * Formula: Zscore = (x - mean) / sd
	 * @param _index
	 * @return 
	 */
	public Double getZScore(int _index)
	{
		if( !existIndex(_index))
		{
			throwOutOfIndex(_index);
		}
		
		Double sampleMean = getSampleMean(); 
		Double sampleStandardDeviation = getSampleStandardDeviation();

		// Zero deviation means every value equals the mean, so 0 is returned instead of dividing
		// by zero.
		if(sampleStandardDeviation == 0)
		{
			return 0.0;
		}
		
		return (getValueCheckNull(_index) - sampleMean) / sampleStandardDeviation;
	}
	
	/**
	 * Return a copy of the values sorted
	 * @return 
	 */
	public PIVariable getSorted()
	{
		PIVariable variable = new PIVariable();
		copyTo(variable, true);
		
		variable.m_values.sort(new Comparator<PIValue>()
		{
			@Override
			public int compare(PIValue o1, PIValue o2)
			{
				// Every value must be non-null, because compareTo is called on the first value.
				// Double.compareTo sorts NaN after all numbers and -0.0 before 0.0.
				return o1.getValue().compareTo(o2.getValue());
			}
		});
		
		return variable;
	}
	
	/**
	 * Return as a copy a unique Ordered (Sorted and Ordered systems)
	*Frequency: number of the occurrence of the item in the dataset. 
	If the item doesn't exist frequency is 1
	*Sorting: a sorted list of the items (value). 
	If two (or more) items have the same value then the sorting is an arithmetic
	average of the item positions
	*Ordering: a numeric list from 1 to n unique items
	* 
	* @return unique Ordered (Sorted and Ordered systems)
	 */
	public PIVariable getUniqueOrdered()
	{
		PIVariable uniqueOrdered = new PIVariable();
		PIVariable varSorted = getSorted();
		// Starts as NaN so that the first sorted value opens a new group. Grouping relies on equal
		// values being adjacent after sorting.
		Double value, previousValue = Double.NaN;
		PIValue piValue = null;
		for(int i=0; i < varSorted.count(); i++)
		{
			value = varSorted.getValue(i);
			if( !value.equals(previousValue))
			{
				// The PIValue objects placed in uniqueOrdered are the same objects held by
				// varSorted, and through copyTo the same objects held by this variable.
				// setFrequency and setOrder therefore change the stored values themselves, not
				// copies.
				piValue = varSorted.get(i);
				piValue.setFrequency(1);
				piValue.setOrder(i + 1.0);
				uniqueOrdered.add(piValue);
				previousValue = value;
			}
			else
			{
				piValue.incFrequency();
			}
		}
		//Order calc
		for(int i=0; i < uniqueOrdered.count(); i++)
		{
			piValue = uniqueOrdered.get(i);
			if(piValue.getFrequency() != 1)
			{
				double sum = 0;
				// Tied values get the average of the 1-based positions they occupy. For example, a
				// value at sorted positions 3, 4 and 5 has order 3 and frequency 3, so (3+4+5)/3
				// gives order 4.
				for(int i1=0; i1 < piValue.getFrequency() ; i1++)
				{
					sum += piValue.getOrder() + i1;
				}
				piValue.setOrder(sum / (double)piValue.getFrequency());
			}
		}
		//Set to original data
		int index;
		// Writes the frequency and order of each value's group back onto every item in the
		// original order. findValue matches with Double.equals, so every value here has a group in
		// uniqueOrdered.
		for(int i=0; i < count(); i++)
		{
			value = getValue(i);
			index = uniqueOrdered.findValue(value);
			if( index == -1)
			{
				throw new PIUnexpectedException("Unexpected situation, index = -1.");
			}
			get(i).setFrequency(uniqueOrdered.get(index).getFrequency());
			get(i).setOrder(uniqueOrdered.get(index).getOrder());
		}
		
		return uniqueOrdered;
	}
	
	/**
	 * Ss= sumX2 - [(Sum X)2/n]
	 * @return 
	 */
	public double getSS()
	{
		// For values 1, 2 and 3: sum of squares 14, sum 6, and 14 - 36/3 = 2.
		return getSum2() - Math.pow(getSum(), 2) / (double)count();
	}
	
	/**
	* Return a array with _howMany PIVariables cutting the data.
	* For example, with 10 values and _howMany = 4, START omits the first 2 values;
	* END omits the last 2 values.
	* @param _howMany
	* @param _cutStyleForPartialSum
	* @return null if there are fewer values than _howMany
	*/
	public PIVariable[] getPartsForPartialSum(int _howMany, CutStyleForPartialSum _cutStyleForPartialSum)
	{
		if(count() < _howMany)
		{
			return null;
		}
		// For example, with 10 values and _howMany = 4, two values are left over and each part
		// gets 2. START parts begin at indexes 2, 4, 6 and 8; END parts begin at 0, 2, 4 and 6.
		int ommittedCount = count() % _howMany;
		int countInParts = count() / _howMany;
		PIVariable[] variableArray = new PIVariable[_howMany];
		for(int i=0;i<_howMany;i++)
		{
			PIVariable variable = new PIVariable();
			int startIndex;
			if(_cutStyleForPartialSum == CutStyleForPartialSum.START)
			{
				startIndex = 0 + ommittedCount + (i * countInParts);
			}
			else
			{
				startIndex = 0 + (i * countInParts);
			}
			copyToByIndexes(variable, startIndex, startIndex + countInParts - 1, true);
			variableArray[i] = variable;
		}
		
		return variableArray;		
	}
	
	//Private
	private void throwOutOfIndex(int _index)
	{
		throw new ArrayIndexOutOfBoundsException(String.format("Index (%d) is out of internal values size (%d)", _index, m_values.size()));
	}
	
	/**
	 * Make a lag in the values.
	 * @param _sourceVariable
	 * @param _length - if this value is negative, make lag; if 0 and clear = true, makes a simple copy;
	 * otherwise more null values added in blank positions.
	 * @param _clear
	 */
	public void makeLag(PIVariable _sourceVariable, int _length, boolean _clear)
	{
		if(_clear)
		{
			clear();
		}

		if(_length < 0)
		{
			// A negative length shifts values toward the start and pads the end with nulls. For
			// example, [a,b,c,d] with -1 gives [b,c,d,null].
			for(int i=0;i <= _sourceVariable.count() - 1 - Math.abs(_length) ;i++)
			{
				addValue(_sourceVariable.getValue(i + Math.abs(_length)));
			}
			for(int i=1;i<=Math.abs(_length);i++)
			{
				addValue((Double)null);
			}
		}
		else if(_length == 0)
		{
			// With _clear false this appends the source after the existing values.
			_sourceVariable.copyTo(this, _clear);
		}
		else if( _length > 0)
		{
			// A positive length pads the start with nulls. For example, [a,b,c,d] with 1 gives
			// [null,a,b,c], keeping the source length.
			for(int i=1;i<=_length;i++)
			{
				addValue((Double)null);
			}
			for(int i=_length;i<=_sourceVariable.count() - 1;i++)
			{
				addValue(_sourceVariable.getValue(i - _length));
			}
		}
	}

	/**
	 * Obtain the Linear Parameters using a Two Variables.
	 * @param _linearParameters
	 */
	public void GetLinearParameters(PIWrapperLinearParameters _linearParameters)
	{
		_linearParameters.A = 0.0;
		// Initial values set before PITwoVariables computes the fit.
		_linearParameters.B = 1.0;
		
		PIVariable x = new PIVariable();
		// Pairs the values with positions 1..n, so the line is fitted against position.
		x.addMoreValuesRange(1, count());
		PITwoVariables twoVariables = new PITwoVariables(x, this);
		twoVariables.getLinearParameters(_linearParameters);
	}
}
