package com.ibm.filenet.acmlib.exception;

/**
 * Failure to retrieve an operation from a WSDL.
 */
public class ECMFailToRetrieveOpFromWSDL extends ECMException {

	/**
	 * Keep this value fixed, or instances serialized earlier will fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for the exception.
	 * @param msg error message.
	 */
	public ECMFailToRetrieveOpFromWSDL(String msg) {
		// No cause is attached here, so a thrower may still call initCause once.
		super(msg);
	}
}
