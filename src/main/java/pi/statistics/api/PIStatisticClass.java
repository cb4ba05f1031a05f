package pi.statistics.api;

/**
 * <p>Class for represent statistics class.</p>
 * 
 *
 */
public class PIStatisticClass {
	
	/*
	 * Variable for save specified interval from.
	 */
	private Double m_interval_from;
	
	/*
	 * Variable for save specified interval to.
	 */
	private Double m_interval_to;
	
	
	/**
	 * @param _interval_from
	 * @param _interval_to
	 * 
	 */
	public PIStatisticClass(Double _interval_from, Double _interval_to){
			
		
		// Bounds are stored as given, with no check that from is below to. PIStatisticsClasses
		// treats from as inclusive and to as exclusive, except in the last class, which includes
		// its upper bound.
		this.setInterval_from(_interval_from);
		this.setInterval_to(_interval_to);
	}
	
	
	//<frequencies from statistics>
	
	/**
	 * Frequency interval
	 */
	private int m_frequency = 0;
	
	/**
	 * Relative frequency
	 */
	private double m_relative_frequency = 0.0;
	
	/**
	 * Relative frequency cumulative
	 */
	private double m_relative_frequency_cumulative = 0.0;
	
	//</frequencies from statistics>
		
	

	/**
	 * @return the m_interval_from
	 */
	public Double getInterval_from() {
		return m_interval_from;
	}


	/**
	 * @param interval_from the m_interval_from to set
	 */
	public void setInterval_from(Double interval_from) {
		this.m_interval_from = interval_from;
	}


	/**
	 * @return the m_interval_to
	 */
	public Double getInterval_to() {
		return m_interval_to;
	}


	/**
	 * @param interval_to the m_interval_to to set
	 */
	public void setInterval_to(Double interval_to) {
		this.m_interval_to = interval_to;
	}


		
	/**
	 * @return Frequency.
	 */
	public int get_frequency(){
		return this.m_frequency;
	}
	
	/**
	 * @param m_frequency
	 */
	public void set_frequency(int m_frequency){
		// Reset to zero and counted again on every refresh.
		this.m_frequency = m_frequency;
	}
	
	/**
	 * @return Relative frequency.
	 */
	public double get_relative_frequency(){
		return this.m_relative_frequency;
	}

	/**
	 * @param m_relative_frequency
	 */
	public void set_relative_frequency(double m_relative_frequency){
		// Only set when at least one value was counted, so with no counted values the earlier
		// value stays.
		this.m_relative_frequency = m_relative_frequency;
	}
	
	/**
	 * @return Cumulative relative frequency.
	 */
	public double get_relative_frequency_cumulative(){
		return this.m_relative_frequency_cumulative;
	}
	
	
	/**
	 * @param m_relative_frequency_cum
	 */
	public void set_relative_frequency_cumulative(double m_relative_frequency_cum){
		// Running sum of relative frequencies in list order, so the last class reaches 1.0 up to
		// rounding.
		this.m_relative_frequency_cumulative = m_relative_frequency_cum;
	}
	
	
}
