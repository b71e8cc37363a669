package com.ibm.filenet.acmlib.iface;

import java.util.List;

/**
 * A case type of a solution definition.
 */
public interface IECMCaseType {

	/**
	 * Gets the ID of the case type.
	 * @return the ID
	 */
	public String getId();

	/**
	 * Gets the name of the case type.
	 * @return the name
	 */
	public String getName();

	/**
	 * Gets the description of the case type.
	 * @return the description
	 */
	public String getDescription();

	/**
	 * Gets the property definitions which comprise the case type.
	 * @return the property definitions
	 */
	public List<IECMCasePropertyDefinition> getCasePropertyDefinitions();

	/**
	 * Gets the activity definitions for this case type.
	 * @return the activity definitions
	 */
	public List<IECMActivityDefinition> getActivityDefinitions();

	/**
	 * Gets a specific activity definition for this case type.
	 * @param activityId the activity ID
	 * @return the activity definition
	 */
	public IECMActivityDefinition getActivityDefinition(String activityId);

	/**
	 * Object's toString satisfies this declaration. Implementations that do not override it print
	 * only the class name and hash code.
	 */
	@Override
	public String toString();
}
