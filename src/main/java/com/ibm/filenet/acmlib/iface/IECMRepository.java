package com.ibm.filenet.acmlib.iface;

import com.ibm.filenet.acmlib.exception.ECMException;
import com.ibm.filenet.acmlib.exception.ECMFailToRetrieveSolution;

import java.util.List;

/**
 * This interface serves as the starting point for using
 * the ACM Content Engine API. It contains repository wide
 * objects, like the list of available object stores.
 * 
 */
public interface IECMRepository {

	/**
	 * @return the list of all object stores in this repository.
	 * @param csID the CS ID of the connection to use
	 */
	public abstract List<IECMObjectStore> getObjectStoreInfo(String csID);

	/**
	 * Gets a list of solutions, either for the design object store, or all solution object stores.
	 * 
	 * @param csID the CS ID of the connection to use
	 * @param designObjRepoID
	 *            the design object store's ID, or if null, all solution object
	 *            stores
	 * @return a list of the found solutions
	 * @throws ECMFailToRetrieveSolution
	 *             for any failure to retrieve the solution definitions
	 */
	public abstract List<IECMSolutionDefinition> getSolutionDefinitions(String csID, String designObjRepoID)
			throws ECMFailToRetrieveSolution;

	/**
	 * Gets a specific activity.
	 * 
	 * @param actPathInDoc the path to the activity definition in the case mgmt design document
	 * @return the activity definition
	 * @throws ECMException for any general ECM exception
	 */
	public abstract IECMActivityDefinition getActivity(String actPathInDoc)
			throws ECMException;
}
