package com.ibm.filenet.acmlib.iface;

/**
 * The activity design
 */
public interface IECMActivityDefinition {

	/**
	 * Gets the path of this activity definition in the case mgmt design document.
	 * 
	 * @return the path in the document
	 */
	public String getPath();

	/**
	 * Gets the ID of this activity definition.
	 * 
	 * @return the ID
	 */
	public String getId();

	/**
	 * Gets the name of this activity definition.
	 * 
	 * @return the name
	 */
	public String getName();

	/**
	 * Gets the description of this activity definition.
	 * 
	 * @return the description
	 */
	public String getDescription();

	/**
	 * Gets the contents of this activity definition.
	 * 
	 * @param wait whether to wait for the lock on the activity to be free (if the activity is
	 * locked)
	 * @return the activity's XPDL contents
	 * @throws Exception
	 */
	public IECMActivityXPDL getActivityXPDL(boolean wait) throws Exception;

	/**
	 * Object's toString already satisfies this, so overriding is not enforced. An override that
	 * calls getActivityXPDL must catch its Exception itself.
	 */
	@Override
	public String toString();
}
