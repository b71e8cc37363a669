package com.ibm.filenet.acmlib.exception;

/**
 * This class is for exception throws from ACM Lib API.
 */
public class ECMException extends Exception {
	/**
	 * Keep this value fixed, or instances serialized earlier will fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for the exception.
	 * 
	 * @param e
	 *            exception to be set as the cause of this exception.
	 * 
	 */
	public ECMException(Throwable e) {
		// The message becomes cause.toString(), or null when the cause is null.
		super(e);
	}

	/**
	 * Constructor with message.
	 * 
	 * @param msg
	 *            message to be set as the message of this exception.
	 */
	public ECMException(String msg) {
		// This leaves the cause unset, so subclasses can still call initCause once.
		super(msg);
	}

	/**
	 * Constructor with no message and no cause.
	 */
	public ECMException() {
		super();
	}
}
