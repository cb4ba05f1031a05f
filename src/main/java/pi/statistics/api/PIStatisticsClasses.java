package pi.statistics.api;

import java.util.ArrayList;

import pi.api.PIConfiguration;
import pi.api.PIUnexpectedException;

/**
 * 
 * <p>Class contains generating method for creation intervals.</p>
 *
 */
public class PIStatisticsClasses {
	
	
	/**
	 * Variable for class generating.
	 */
	private PIVariable m_variable;
	
	/**
	 * List of statistics classes.
	 */
	private ArrayList<PIStatisticClass> m_classes = new ArrayList<PIStatisticClass>();
	
	
	//<generating parameters>
	/**
	 * Computed number of classes.
	 */
	private int m_computed_k;
	
	/**
	 * Computed class interval.
	 */
	private double m_intervalSize;
	
	/**
	 * Sum of all frequencies in all intervals.
	 */
	private int m_sumFrequencies;
	
	
	/*
	 * Enum for methods of interval generationg.
	 */
	public enum GeneratingMethod{
		STURGERULE,
		SQUAREROOTRULE,
		RICERULE,
		DOANERULE,
		SCOTTRULE,
		FREEDMAN_DIACONISRULE,
		AUTO
	}
	
	
	/**
	 * Constuctor
	 * 
	 * @param _variable
	 */
	public PIStatisticsClasses(PIVariable _variable){
		
		set_variable(_variable);
		m_sumFrequencies = 0;
	}
	
	
	/**
	 * Basic checking before generating classes.
	 * 
	 * @return boolean
	 */
	private boolean checkBeforeGenerateClasses(){
		
		// An empty variable or one with zero range cannot be split into intervals. The caller then
		// returns 0 and keeps the existing classes.
		if(m_variable.isEmpty())
			return false;
		
		Double range = m_variable.getRange();
		if(range == 0)
			return false;
		
		return true;
	}
	
	/**
	 * @return void
	 */
	public void clear(){
		m_classes.clear();
		m_computed_k = 0;
		m_sumFrequencies = 0;
	}
	
	
	/**
	 * Generate statistics classes.
	 * 
	 * @param _generatingMethod
	 * @return int
	 */
	public int generateClasses(GeneratingMethod _generatingMethod){
		
		
		if(!checkBeforeGenerateClasses())
			return 0;
		
		// Reset only after the check passes, so a rejected call keeps the previous classes.
		clear();
		m_computed_k = 0;
		 
		
		// compute class count by generating method
		switch (_generatingMethod){
				
			// Sturge's rule.
			case STURGERULE:
				// 1 + log2(n). Example: 100 values give ceil(1 + 6.64) = 8 classes.
				m_computed_k = (int)Math.ceil(1 + Math.log(m_variable.count()) / Math.log(2));
				break;
			
			// Square root rule.
			case SQUAREROOTRULE:
				// Example: 50 values give ceil(7.07) = 8.
				m_computed_k = (int)Math.ceil(Math.sqrt(m_variable.count()));
				break;
				
			// Rice's rule.
			case RICERULE:
				// Example: 27 values give 2 * 3 = 6.
				m_computed_k = (int)Math.ceil(2 * Math.cbrt(m_variable.count()));
				break;
				
			// Doan's rule
		    case DOANERULE:
		    	
		    	// Exactly two values make this zero, and checkDenominator throws.
		    	double denominator = Math.sqrt((double)(6 * (m_variable.count() - 2)) / ((m_variable.count() + 1) * (m_variable.count() + 3)));
		    	checkDenominator(denominator);
		    	// 1 + log2(n) + log2(1 + |skewness| / denominator), in base 2 like Sturge's rule.
		    	m_computed_k = (int)Math.ceil(1 + Math.log(m_variable.count()) / Math.log(2) + Math.log((1 + Math.abs(m_variable.getSkewness()) / denominator)) / Math.log(2));
		    	break;
		    
		    // Scott's rule.
		    case SCOTTRULE:
		    	// The class width is 3.5 * s / cbrt(n), and the count is the range divided by it.
		    	// The range check leaves s above zero, so checkDenominator does not throw here.
		    	denominator = 3.5*m_variable.getSampleStandardDeviation() / Math.cbrt(m_variable.count());
		    	checkDenominator(denominator);
		    	m_computed_k = (int) Math.ceil(m_variable.getRange() / (denominator));
		    	break;
		    
		    // Freedman-Diaconis's rule.
		    case FREEDMAN_DIACONISRULE:
		    	// The class width is 2 * IQR / cbrt(n); a zero IQR makes checkDenominator throw.
		    	denominator = 2 * m_variable.getInterquartileRange() / Math.cbrt(m_variable.count());
		    	checkDenominator(denominator);
		    	m_computed_k = (int) Math.ceil(m_variable.getRange() / (denominator));
		    	break;

			/*
			 Rule chosen by count n:
			 n less or equal to 40: 1 + ln(n),
			 n more than 40 and less or equal to 100: 2 * sqrt(n),
			 n more than 100: 10 * log10(n).
			 */
			case AUTO:
				// Example: 30 values give ceil(1 + 3.40) = 5, 64 give 16, and 1000 give 30.
				if(m_variable.count() <= 40)
					m_computed_k = (int) Math.ceil(1 + Math.log(m_variable.count()));
 
				if(m_variable.count() > 40 && m_variable.count() <= 100)
					m_computed_k = (int) Math.ceil(2*Math.sqrt(m_variable.count()));
				 
				if(m_variable.count() > 100)
					m_computed_k = (int) Math.ceil(10*Math.log10(m_variable.count()));
				break;
				
		}
		
		
		
		// With zero classes every value would lack an interval, so this is rejected.
		if(m_computed_k == 0)
			throw new IllegalArgumentException("Returned interval count = 0.");
	
		//compute interval size
		m_intervalSize = 0.0;
		
		Double min = m_variable.getMin();
		Double max = m_variable.getMax();
		Double range = m_variable.getRange();
		
		if(range > 1)
			m_intervalSize = range / m_computed_k;
		else
			m_intervalSize = range / m_computed_k;
		
		
		double interval_from;
		double interval_to;
		
		
		// Index of the last class.
		int k = m_computed_k - 1;
	    
		for(int i = 0; i < m_computed_k; i++){
			
			interval_from = min + (i * m_intervalSize);
					
			// Accumulated floating error can leave the last upper bound just below max. It is
			// raised to max so the maximum still falls into a class.
			interval_to = min + ((i+1) * m_intervalSize);
			
			// round
			if(i == k && interval_to < max)
				interval_to = max;
			
			
			PIStatisticClass statisticClass = new PIStatisticClass(interval_from, interval_to);
			m_classes.add(statisticClass);
		}
		
		
		// Counts are redone against the new intervals. This throws if any non-null value fits no
		// class.
		refresh();
		
		return m_computed_k;
	}
	
	/**
	 * Check denominator to zero.
	 * 
	 * @param _value
	 * @throws ArithmeticException
	 * @return void
	 */
	private void checkDenominator(double _value) throws ArithmeticException{
		if(_value == 0)
			throw new ArithmeticException("Denominator is zero.");
	}
	

	/**
	 * Get all values of variable add it by utput to one of statistics classes.
	 * 
	 * @return void
	 */
	public void refresh(){
		clearFrequencies();
		
		int counter = 0;
		
		
		// value process
		for(int i = 0; i < m_variable.count(); i++){
			
			Double value = m_variable.getValue(i);
			// Null values are skipped and not counted, which matches getCountNotNull below.
			if(value == null)
				continue;
			
			
			PIStatisticClass statisticClass = findIntervalForValue(value);
			
			if(statisticClass == null)
				throw new PIUnexpectedException(String.format("Interval not found for value %2f", value));
					
			statisticClass.set_frequency(statisticClass.get_frequency() + 1);
			
			counter++;
		}
		
		m_sumFrequencies = counter;
		
		
		// Every non-null value must land in exactly one class. A mismatch means the intervals do
		// not cover the data.
		if(m_variable.getCountNotNull() != m_sumFrequencies)
			throw new PIUnexpectedException(String.format("All values aren`t in statistics classes - %d vs %d", m_variable.getCountNotNull(), m_sumFrequencies));
		
		
		// With no counted values the method returns before this loop, and relative fields keep
		// their earlier values.
		double relative_frequency = 0.0;
		double relative_frequency_cumulative= 0.0;
		
		
		// precheck
		if(m_sumFrequencies == 0)
			return;
		
		// relative frequency and cumulative frequency
		for(int i = 0; i < m_classes.size(); i++){
			

			PIStatisticClass statisticClass = m_classes.get(i);
			
			// Example: 3 of 12 values give 0.25.
			relative_frequency = (double)statisticClass.get_frequency() / m_sumFrequencies;
			relative_frequency_cumulative += relative_frequency;
		
			
			statisticClass.set_relative_frequency(relative_frequency);
			statisticClass.set_relative_frequency_cumulative(relative_frequency_cumulative);
		}

	}
	
	/**
	 * Find interval 
	 * @param _value
	 * @return
	 */
	public PIStatisticClass findIntervalForValue(Double _value){
		
		// Classes are half-open, so a value on a shared boundary belongs to the upper class. Only
		// the last class is closed, so max is included. Values outside all classes give null.
		for(int i = 0; i < m_classes.size(); i++){

			// last interval
			if(i != m_classes.size() - 1){
				
				if(_value >= m_classes.get(i).getInterval_from() && _value < m_classes.get(i).getInterval_to())
					return m_classes.get(i);
			}else{
				
				if(_value >= m_classes.get(i).getInterval_from() && _value <= m_classes.get(i).getInterval_to())
					return m_classes.get(i);
			}
		}
		return null;
	}
	
	
	/**
	 * Zeroing frequency in all classes.
	 */
	private void clearFrequencies(){
		
		// Only absolute counts are reset. Relative ones are overwritten later in refresh.
		for(int i = 0; i < m_classes.size(); i++)
			m_classes.get(i).set_frequency(0);
	}

	
	/**
	 * Debug/ test output. 
	 */
	public void asString(){
		
		// The text is printed to standard output, not returned.
		StringBuilder sb = new StringBuilder();
		sb.append("Variable min() = "+ m_variable.getMin()+"\n");
		sb.append("Variable max() = "+ m_variable.getMax()+"\n");
		sb.append("Computed k (computed count of intervals) = "+ m_computed_k +"\n");
		sb.append("Computed interval size = "+ m_intervalSize+"\n");
		
		sb.append("Count of classes = "+ m_classes.size()+"\n");
		
		sb.append("Variable count() = "+ m_variable.count()+"\n");
		sb.append("Sum of frequencies = "+ m_sumFrequencies+"\n");
		sb.append("Generated intervals(frequency) = ");
		

		
		PIStatisticClass piStatisticClass;
		for(int i = 0; i < m_classes.size(); i++){
			 piStatisticClass = m_classes.get(i);
			sb.append(piStatisticClass.getInterval_from()+"-"+piStatisticClass.getInterval_to()+"("+piStatisticClass.get_frequency()+")"+";");
			
			if(i == m_classes.size() - 1)
				sb.append("\n");
		}
		
		
		sb.append("Relative frequencies = ");
		
		for(int i = 0; i < m_classes.size(); i++){
			
			piStatisticClass = m_classes.get(i);
			
			
			sb.append(String.format(PIConfiguration.LOCALEUSED, "%.4f", piStatisticClass.get_relative_frequency())+";");
			
			if(i == m_classes.size() - 1)
				sb.append("\n");
		}
		
		
		sb.append("Cumulative relative frequencies = ");
		for(int i = 0; i < m_classes.size(); i++){
			
			piStatisticClass = m_classes.get(i);
			
			
			sb.append(String.format(PIConfiguration.LOCALEUSED, "%.4f", piStatisticClass.get_relative_frequency_cumulative())+";");
			
			if(i == m_classes.size() - 1)
				sb.append("\n");

		}
		
		
		System.out.println(sb.toString());
		
		
	}

	/**
	 * @return the m_variable
	 */
	public PIVariable get_variable() {
		return m_variable;
	}


	/**
	 * @param _variable the m_variable to set
	 */
	public void set_variable(PIVariable _variable) {
		this.m_variable = _variable;
	}

	
	
	/**
	 * @return the generated classes.
	 */
	public ArrayList<PIStatisticClass> get_classes() {
		// Returns the live list, so a caller's changes affect later refresh calls.
		return m_classes;
	}


	/**
	 * @param m_classes the m_classes to set
	 */
	public void set_classes(ArrayList<PIStatisticClass> m_classes) {
		// Replaces the generated classes. refresh then counts into this list as it is.
		this.m_classes = m_classes;
	}


	/**
	 * @return the m_sumFrequencies
	 */
	public int get_sumFrequencies() {
		return m_sumFrequencies;
	}
	
	

}
