package com.ibm.filenet.acmlib.iface;

import java.io.Serializable;

/**
 * A case type property definition
 */
public interface IECMCasePropertyDefinition extends Serializable {

	/**
	 * Gets the case property definition associated with a correlation ID.
	 * @return the property definition
	 */
	public IECMCasePropertyDefinition getP8PE_CORRID();

	/**
	 * Gets the ID of the case property definition.
	 * 
	 * @return the ID
	 */
	public String getId();

	/**
	 * Gets the display name of the case property definition.
	 * @return the name
	 */
	public String getDisplayName();

	/**
	 * Gets the description of the case property definition.
	 * @return the description
	 */
	public String getDescription();

	/**
	 * Gets the local name in the WSDL of the case property.
	 * @return the local name
	 */
	public String getLocalName();

	/**
	 * Gets the type of case property.
	 * @return the property type
	 */
	public String getPropertyType();

	/**
	 * Determines whether the case property is an array.
	 * @return true if the case property is an array
	 */
	public boolean isArray();

	/**
	 * Object's toString satisfies this, so implementations that do not override it print only the
	 * class name and hash code.
	 */
	@Override
	public String toString();
}
