package com.ibm.filenet.acmlib.exception;

/**
 * Failure to parse a WSDL.
 */
public class ECMFailToParseWSDL extends ECMException {

	/**
	 * Keep this value fixed, or instances serialized earlier will fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for the exception.
	 * @param msg error message.
	 * @param cause cause of the exception
	 */
	public ECMFailToParseWSDL(String msg, Throwable cause) {
		// Only the message goes to the parent. The cause is attached once below by initCause, and
		// a null cause is accepted.
		super(msg);

		// set up underlying exception
		initCause(cause);
	}

}
