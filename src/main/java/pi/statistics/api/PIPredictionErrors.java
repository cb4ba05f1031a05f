package pi.statistics.api;

/**
 * 
 * <p>Abstract class for error computation.</p>
 *
 */
public abstract class PIPredictionErrors {

	/**
	 * Comparation computed values with predictions.
	 */
	protected PITwoVariables m_SourceVsPrediction = new PITwoVariables();
	
	
	/**
	 * Errors are X minus Y of the last pair given to calcErrors, built on first use by the shared
	 * PITwoVariables.
	 */
	public PIVariable getErrors(){
		return m_SourceVsPrediction.getErrors();
	}

	protected void calcErrors(PIVariable _X, PIVariable _Y){
		this.m_SourceVsPrediction.set_X(_X);
		this.m_SourceVsPrediction.set_Y(_Y);
		// The error list is only filled while empty, so clearing it makes the next call rebuild it
		// from the new X and Y.
		this.m_SourceVsPrediction.getErrors().clear();
		this.m_SourceVsPrediction.getErrors();
	}
	
	/**
	 * Error Sum of Squares.
	 * SSE
	 * @return Sum of Squares.
	 */
	public Double getSSE(){
		return this.m_SourceVsPrediction.getSSE();
	}

	/**
	 * Mean Error.
	 * ME
	 * @return Value of ME.
	 */
	public Double getME(){
		return this.m_SourceVsPrediction.getME();
	}
	
	/**
	 * Mean Squared Error.
	 * MSE
	 * @return Value of MSE.
	 */
	public Double getMSE(){
		return this.m_SourceVsPrediction.getMSE();				
	}


	/**
	 * Mean Absolute Error.
	 * MAE
	 * @return Value of MAE.
	 */
	public Double getMAE(){
		return this.m_SourceVsPrediction.getMAE();				
	}	


	/**
	 * Mean Absolute Percentage Error.
	 * MAPE()
	 * @return Value of MAPE.
	 */
	public Double getMAPE(){
		return this.m_SourceVsPrediction.getMAPE();		
	}


	/**
	 * Mean percentage error.
	 * MPE
	 * @return Value of MPE.
	 */
	public Double getMPE(){
		return this.m_SourceVsPrediction.getMPE();		
	}	
	
	

}
