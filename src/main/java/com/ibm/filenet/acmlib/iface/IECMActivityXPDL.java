package com.ibm.filenet.acmlib.iface;

import com.ibm.filenet.acmlib.exception.ECMException;
import com.ibm.filenet.acmlib.exception.ECMFailToCreatePartnerLink;

import java.util.List;

/**
 * 
 * An activity XPDL.
 */
public interface IECMActivityXPDL {
	
	/**
	 * Gets the ID of the associated activity.
	 * @return the activity ID
	 */
	public String getId();
	
	/**
	 * Gets the WID tag.
	 * @return the designated WID tag
	 */
	public String getWIDTag();
	
	/**
	 * Sets the WID tag.
	 * @param tag the designated WID tag
	 */
	public void setWIDTag(String tag);
	
	/**
	 * Gets the case property definitions in this activity XPDL.
	 * 
	 * @return the property definitions
	 */
	public List<IECMCasePropertyDefinition> getCasePropertyDefinitions();

	/**
	 * @return If this activity is "WID" implementable.
	 * @throws Exception
	 */
	public boolean isImplementableByWID() throws Exception;

	/**
	 * Gets the compound steps within this activity.
	 * @return a list of compound step definitions
	 */
	public List<IECMActivityCompoundStepDefinition> getWIDSteps();

	/**
	 * Gets a specific compound step.
	 * @param stepName the step name
	 * @return the compound step definition
	 */
	public IECMActivityCompoundStepDefinition getWIDStep(String stepName);

	/**
	 * Creates a partner link.
	 *
	 * @param name a name for the partner link to create
	 * @param partnerLinkRef the reference ID for the partner link to create
	 * @param partnerRole the partner role
	 * @param partnerPortType the partner port type
	 * @param partnerEndPoint the partner end point
	 * @return the partner link definition
	 * @throws ECMFailToCreatePartnerLink
	 */
	public IECMPartnerLinkDefinition createPartnerLink(String name,
		String partnerLinkRef, String partnerRole, String partnerPortType,
		String partnerEndPoint) throws ECMFailToCreatePartnerLink;

	/**
	 * Creates a step using a partner link.
	 *
	 * @param partnerLinkDef the partner link definition to use
	 * @return the step definition
	 * @throws ECMException for any general ECM exception
	 */
	public IECMActivityCompoundStepDefinition createStep(IECMPartnerLinkDefinition partnerLinkDef) throws ECMException;

	/**
	 * Cancels any lock with the associated activity design.
	 * @throws ECMException for any general ECM exception
	 */
	public void cancelLock() throws ECMException;

	/**
	 * Update the associated activity's XPDL.
	 * @param comment a comment for this update
	 * @param isCreate whether this update represents a create operation (as opposed to a modify)
	 * @throws ECMException for any general ECM exception
	 */
	public void update(String comment, boolean isCreate) throws ECMException;

	/**
	 * This is declared for documentation only, because Object's toString already satisfies it and
	 * implementations are not forced to override. An override cannot throw checked exceptions. If
	 * it reads isImplementableByWID, createPartnerLink or other throwing members, it must catch
	 * their exceptions itself.
	 */
	@Override
	public String toString();

	/**
	 * Gets the workflow package XML.
	 * @return the workflow package XML
	 */
	public String getWorkflowXML();

	/**
	 * Gets the workflow package XPDL.
	 * @return the workflow package XPDL
	 */
	public String getWorkflowXPDL();

	/**
	 * Change the behavior of the working package XML schema validation
	 * @param on whether to turn on validation or not
	 */
	public void setSchemaValidation(boolean on);
}
