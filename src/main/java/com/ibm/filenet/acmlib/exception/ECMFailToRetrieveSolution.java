package com.ibm.filenet.acmlib.exception;

/**
 * 
 * Class representing failure to retrieve solution definitions.
 */
public class ECMFailToRetrieveSolution extends ECMException {

	/**
	 * Keep this value fixed, or instances serialized earlier will fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for the exception.
	 * @param msg error message.
	 * @param cause cause of the exception
	 */
	public ECMFailToRetrieveSolution(String msg, Throwable cause) {
		// Only the message goes to the parent. The cause is attached once below by initCause, and
		// a null cause is accepted.
		super(msg);

		// set up underlying exception
		initCause(cause);
	}

}
