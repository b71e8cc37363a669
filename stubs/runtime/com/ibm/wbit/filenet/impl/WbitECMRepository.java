/*
 * In this stub, a null or empty user name throws USER_NAME_MISSING, each list is empty and
 * getActivity always throws, wrapping OBJECT_NOT_FOUND.
 */
package com.ibm.wbit.filenet.impl;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.ibm.filenet.acmlib.exception.ECMException;
import com.ibm.filenet.acmlib.exception.ECMFailToRetrieveActivity;
import com.ibm.filenet.acmlib.iface.IECMActivityDefinition;
import com.ibm.filenet.acmlib.iface.IECMObjectStore;
import com.ibm.filenet.acmlib.iface.IECMRepository;
import com.ibm.filenet.acmlib.iface.IECMSolutionDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the server's client library (packed into acmwidWrapperImpl.jar): a repository that
 * refuses a missing user name and holds no object stores, solutions or activities.
 */
public class WbitECMRepository implements IECMRepository {

	private final String serverURL;
	private final String username;

	public WbitECMRepository(String serverURL, String username, String password) {
		if (null == username || username.isEmpty())
			throw new EngineRuntimeException(ExceptionCode.USER_NAME_MISSING, "no user name for " + serverURL);
		this.serverURL = serverURL;
		this.username = username;
	}

	public List<IECMObjectStore> getObjectStoreInfo(String csID) {
		return new ArrayList<IECMObjectStore>();
	}

	public List<IECMSolutionDefinition> getSolutionDefinitions(String csID, String designObjRepoID) {
		return new ArrayList<IECMSolutionDefinition>();
	}

	public IECMActivityDefinition getActivity(String actPathInDoc) throws ECMException {
		throw new ECMFailToRetrieveActivity(actPathInDoc,
				new EngineRuntimeException(ExceptionCode.OBJECT_NOT_FOUND, actPathInDoc));
	}

	public String toString() {
		return "WbitECMRepository[" + serverURL + ", " + username + "]";
	}
}
