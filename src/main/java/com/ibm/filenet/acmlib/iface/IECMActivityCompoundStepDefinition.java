package com.ibm.filenet.acmlib.iface;

import com.ibm.filenet.acmlib.exception.ECMException;
import com.ibm.filenet.acmlib.exception.ECMStepDeleted;

import java.util.List;

/**
 * A compound step within an activity design implementation.
 */
public interface IECMActivityCompoundStepDefinition {
	/**
	 * Gets the step definitions associated with this compound step.
	 * 
	 * @return the step definitions
	 * @throws ECMStepDeleted
	 *             not expected to be called when the design object store has
	 *             been deleted
	 */
	public List<IECMActivityStepDefinition> getSteps() throws ECMStepDeleted;

	/**
	 * Deletes this compound step.
	 * 
	 * @throws ECMException for any general ECM exception
	 */
	public void delete() throws ECMException;

	/**
	 * Add a "invoke" compound step to the XPDL.
	 * 
	 * @param operationName
	 *            an operation name, preferably in the form of
	 *            "partnerLinkDefinitionName.operationDefinitionName"
	 * @param inputParameters
	 *            the input parameters
	 * @param outputParameters
	 *            the output parameters
	 * @param isOneWay
	 *            whether this operation is one-way
	 * @param isSynchronous if the invoke is to be synchronous
	 * @throws ECMException
	 */
	public void addInvokeStep(String operationName,
		List<IECMCasePropertyDefinition> inputParameters,
		List<IECMCasePropertyDefinition> outputParameters, boolean isOneWay, boolean isSynchronous)
			throws ECMException;

	/**
	 * Modifies the "invoke" step properties.
	 * 
	 * @param inParms
	 *            the input parameters
	 * @param outParms
	 *            the output parameters
	 * @param myServiceMethodCall the method to call
	 * @param isSynchronous if the invoke is to be synchronous
	 * @throws ECMException
	 */
	public void modifyInvokeStep(List<IECMCasePropertyDefinition> inParms,
			List<IECMCasePropertyDefinition> outParms, String myServiceMethodCall, boolean isSynchronous)
			throws ECMException;

	/**
	 * Add a "receive" compound step to the XPDL.
	 * 
	 * @param operationName
	 *            an operation name, preferably in the form of
	 *            "partnerLinkDefinitionName.operationDefinitionName"
	 * @param parameters
	 *            the parameters
	 * @return an error message for any failures (null indicating no failure)
	 * @throws ECMException
	 */
	public String addReceiveStep(String operationName,
			List<IECMCasePropertyDefinition> parameters) throws ECMException;

	/**
	 * Modifies the "receive" step properties.
	 * 
	 * @param parms
	 *            the parameters
	 * @return an error message for any failures (null indicating no failure)
	 * @throws ECMException
	 */
	public String modifyReceiveStep(List<IECMCasePropertyDefinition> parms)
			throws ECMException;

	/**
	 * Gets the partner link which this step uses.
	 * 
	 * @return the partner link
	 * @throws ECMStepDeleted
	 *             not expected to be called when the design object store has
	 *             been deleted
	 */
	public IECMPartnerLinkDefinition getPartnerLink() throws ECMStepDeleted;

	/**
	 * Gets the operation name which this step uses.
	 * 
	 * @return the operation name
	 */
	public String getOperationName();

	/**
	 * Returns the name of the operation within a receive step.
	 * @return the operation name
	 */
	public String getReceiveOperationName();

	/**
	 * Validate this step definition and return error types and arguments
	 * 
	 * @param operationName
	 *            the operation name
	 * @param portTypeName
	 *            the port type name
	 * @param partnerLinkName
	 *            the partner link name
	 * @param contVal
	 *            the content value
	 * @return a list of error types and arguments
	 * @throws ECMException
	 */
	public List<IECMValidationMessage> validate(String operationName,
			String portTypeName, String partnerLinkName, String contVal)
			throws ECMException;

	/**
	* Gets the WID tag of this step.
	* @return the tag
	*/
	public String getWIDTag();
	
	/**
	* Sets the WID tag of this step.
	* @param widTag the tag
	*/
	public void setWIDTag(String widTag);

	/**
	 * Object's toString already satisfies this declaration, so implementations are not forced to
	 * override it. An override cannot declare checked exceptions, so if it calls delete, the add
	 * or modify step methods, or validate, it must catch their ECMException itself.
	 */
	@Override
	public String toString();
}
