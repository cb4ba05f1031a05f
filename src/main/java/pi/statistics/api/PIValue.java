package pi.statistics.api;

/**
 * 
 * <p>Class for work with one variable.</p> 
 * Save one variable with value and frequency.
 */
public class PIValue {
	
	/**
	 * Value.
	 * Example: 13.3
	 */
	private Double m_value = null;
	
	/**
	 * Assigned key (example:1).
	 */
	private Integer m_key = null;
	
	
	/**
	 * Frequency.
	 */
	private Integer m_frequency = 0;
	
	/**
	 * Order in range of source values.
	 */
	private Double m_order = null;
	

	/**
	 * @return value
	 */
	public Double getValue() {
		return m_value;
	}

	/**
	 * @param _value value
	 */
	public void setValue(Double _value) {
		this.m_value = _value;
	}

	/**
	 * @return assigned key
	 */
	public Integer getKey() {
		return m_key;
	}

	/**
	 * @param _key key key of value
	 */
	public void setKey(Integer _key) {
		this.m_key = _key;
	}

	/*
	 * Getters and Setters.
	 */
	public Integer getFrequency() {
		return m_frequency;
	}
	
	public void setFrequency(Integer _frequency) {
		this.m_frequency = _frequency;
	}
	
	public void incFrequency() {
		// Starts at 0, so incrementing is only unsafe after setFrequency stored null.
		this.m_frequency++;
	}
	
	public Double getOrder() {
		return m_order;
	}
	
	/**
	 * Stays null until set, and getSumOrderDiff2 throws on a null order.
	 */
	public void setOrder(Double _order) {
		this.m_order = _order;
	}
	
	/**
	 * A null value reads as 0.0, so sums and products can include unset entries.
	 */
	public Double getValueCheckNull() {
		
		Double v = getValue();
		if(v == null) {
			return 0.0;
		}
		return v;
	}
	
}
