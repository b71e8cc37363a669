package com.ibm.filenet.acmlib.exception;

/**
 * The step has been deleted.
 *
 */
public class ECMStepDeleted extends ECMException {

	/**
	 * Keep this value fixed, or instances serialized earlier will fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for the exception.
	 * @param msg error message.
	 * @param cause cause of the exception
	 */
	public ECMStepDeleted(String msg, Throwable cause) {
		super(msg);

		// set up underlying exception
		initCause(cause);
	}

}
