package com.ibm.filenet.acmlib.iface;

/**
 * The object stores that are available in the repository.
 */
public interface IECMObjectStore {

	/**
	 * Gets this object store's ID.
	 * 
	 * @return the object store ID
	 */
	public String getId();

	/**
	 * Gets the name of this object store.
	 * 
	 * @return the name
	 */
	public String getName();

	/**
	 * Object's toString satisfies this, so overriding is not enforced.
	 */
	@Override
	public String toString();
}
