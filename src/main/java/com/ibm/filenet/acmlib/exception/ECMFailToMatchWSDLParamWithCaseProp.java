package com.ibm.filenet.acmlib.exception;

/**
 * Failure to match a WSDL parameter with a case property.
 */
public class ECMFailToMatchWSDLParamWithCaseProp extends ECMException {

	/**
	 * Keep this value fixed, or instances serialized earlier will fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for the exception.
	 * @param msg error message.
	 */
	public ECMFailToMatchWSDLParamWithCaseProp(String msg) {
		// No cause is attached here, so a thrower may still call initCause once.
		super(msg);
	}
}
