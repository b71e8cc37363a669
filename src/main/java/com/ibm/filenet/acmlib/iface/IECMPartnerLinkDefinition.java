package com.ibm.filenet.acmlib.iface;

import com.ibm.filenet.acmlib.exception.ECMStepDeleted;

/**
 * A partnerLink within an activity design implementation.
 */
public interface IECMPartnerLinkDefinition {

	/**
	 * Gets the name of this partner link.
	 * 
	 * @return the name
	 * @throws ECMStepDeleted
	 *             not expected to be called when the design object store has
	 *             been deleted
	 */
	public String getName() throws ECMStepDeleted;

	/**
	 * Gets the reference for this partner link.
	 * 
	 * @return partner link reference
	 * @throws ECMStepDeleted
	 *             not expected to be called when the design object store has
	 *             been deleted
	 */
	public String getPartnerLinkRef() throws ECMStepDeleted;

	/**
	 * Gets the partner role for this partner link.
	 * 
	 * @return partner role
	 * @throws ECMStepDeleted
	 *             not expected to be called when the design object store has
	 *             been deleted
	 */
	public String getPartnerRole() throws ECMStepDeleted;

	/**
	 * Gets the partner portType identifier for this partner link.
	 * 
	 * @return partner portType
	 * @throws ECMStepDeleted
	 *             not expected to be called when the design object store has
	 *             been deleted
	 */
	public String getPartnerPortType() throws ECMStepDeleted;

	/**
	 * Gets the partner endpoint URI for this partner link.
	 * 
	 * @return partner endpoint URI
	 * @throws ECMStepDeleted
	 *             not expected to be called when the design object store has
	 *             been deleted
	 */
	public String getPartnerEndPoint() throws ECMStepDeleted;

	/**
	 * Sets the partner endpoint URI for this partner link.
	 * 
	 * @param ep the end point
	 * @throws ECMStepDeleted
	 *             not expected to be called when the design object store has
	 *             been deleted
	 */
	public void setPartnerEndPoint(String ep) throws ECMStepDeleted;

	/**
	 * Sets the partner WSDL contents for this partner link.
	 * 
	 * @param wsdl the WSDL
	 * @throws ECMStepDeleted
	 *             not expected to be called when the design object store has
	 *             been deleted
	 */
	public void setPartnerWSDLContents(String wsdl) throws ECMStepDeleted;

	/**
	 * Gets the partner WSDL contents for this partner link.
	 * 
	 * @return the contents of the partner WSDL
	 * @throws ECMStepDeleted
	 *             not expected to be called when the design object store has
	 *             been deleted
	 */
	public String getPartnerWSDLContents() throws ECMStepDeleted;

	/**
	 * Gets "self description"
	 * 
	 * @return my WSDL
	 * @throws ECMStepDeleted
	 *             not expected to be called when the design object store has
	 *             been deleted
	 */
	public String getMyWSDL() throws ECMStepDeleted;
}
