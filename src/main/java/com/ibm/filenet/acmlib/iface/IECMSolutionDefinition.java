package com.ibm.filenet.acmlib.iface;

import com.ibm.filenet.acmlib.exception.ECMException;
import com.ibm.filenet.acmlib.exception.ECMFailToRetrieveSolution;

import java.util.List;

/**
 * A design solution
 */
public interface IECMSolutionDefinition {

	/**
	 * Gets the ID of the solution.
	 * @return the ID
	 */
	public String getId();

	/**
	 * Object's toString satisfies this declaration. An override cannot throw checked exceptions,
	 * so one that uses getName, getCaseTypes or getCaseType must catch their exceptions itself.
	 */
	@Override
	public String toString();

	/**
	 * Gets the name of the solution.
	 * @return the name
	 * @throws ECMFailToRetrieveSolution
	 *             for any retrieval failures
	 */
	public String getName() throws ECMFailToRetrieveSolution;

	/**
	 * 
	 * @return the case types associated with this solution.
	 * @throws ECMException for any general ECM exception
	 */
	public List<IECMCaseType> getCaseTypes() throws ECMException;

	/**
	 * Gets a specific case type.
	 * @param caseTypeId the ID of the case type
	 * @return the case type
	 * @throws ECMException for any general ECM exception
	 */
	public IECMCaseType getCaseType(String caseTypeId) throws ECMException;
}
