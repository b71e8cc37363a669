package com.ibm.filenet.acmlib.iface;

import com.ibm.filenet.acmlib.exception.ECMStepDeleted;

import java.util.List;

/**
 * A step within a compound activity design implementation.
 */
public interface IECMActivityStepDefinition {
	/**
	 * Gets the name of the operation used by the step.
	 * 
	 * @return the operation name
	 */
	public String getOpName();

	/**
	 * Gets the input parameters used by the step.
	 * 
	 * @return the input parameters
	 * @throws ECMStepDeleted
	 *             not expected to be called when the design object store has
	 *             been deleted
	 */
	public List<IECMCasePropertyDefinition> getInputParameters()
			throws ECMStepDeleted;

	/**
	 * Gets the output parameters used by the step.
	 * 
	 * @return the output parameters
	 * @throws ECMStepDeleted
	 *             not expected to be called when the design object store has
	 *             been deleted
	 */
	public List<IECMCasePropertyDefinition> getOutputParameters()
			throws ECMStepDeleted;

	/**
	 * Validates the input and output parameters used by the step against
	 * existing case properties.
	 * 
	 * @return a list of errors (and warnings)
	 * @throws ECMStepDeleted
	 *             not expected to be called when the design object store has
	 *             been deleted
	 */
	public List<IECMPropertiesValidationFailure> checkParameters()
			throws ECMStepDeleted;

	/**
	 * This adds no obligation, since Object's toString already satisfies it. Implementations that
	 * do not override it print only the class name and hash code.
	 */
	@Override
	public String toString();
}
