package com.ibm.filenet.acmlib.iface;

/**
 * ECM-specific validation message.
 *
 */
public interface IECMValidationMessage {

	/**
	 * Gets the message type associated with this validation message.
	 * 
	 * @return the message type
	 */
	public IECMValidationMessageType getType();

	/**
	 * Gets the arguments associated with this validation message.
	 * 
	 * @return the arguments
	 */
	public Object[] getArgs();

	/**
	 * Object's toString satisfies this. An array's own toString gives only its type and hash, not
	 * the elements returned by getArgs.
	 */
	@Override
	public String toString();
}
