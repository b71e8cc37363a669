package com.ibm.filenet.acmlib.iface;

/**
 * A failure found while validating parameters against case properties.
 * 
 */
public interface IECMPropertiesValidationFailure {

	/**
	 * The type associated with the parameter.
	 * 
	 */
	public enum PARAMTYPE {
		/** unrecognized */
		UNDEFINED,
		/** an input parameter */
		INPUT,
		/** an output parameter */
		OUTPUT,
		/** a fault parameter */
		FAULT }

	/**
	 * The type of failure.
	 * 
	 */
	public enum FAILURECODE {
		/** unrecognized */
		UNDEFINED,
		/** case property that matches with the XPDL */
		ECM_ERR_CODE_CASE_PROP_MATCHED,
		/** case property missing */
		ECM_ERR_CODE_CASE_PROP_MISSING,
		/** case property does not match with the XPDL */
		ECM_ERR_CODE_CASE_PROP_MISMATCH }

	/** @return the name of the parameter */
	public String getPropName();
	/** @return the case property type */
	public String getCasePropType();
	/** @return the parameter property type */
	public String getParmPropType();
	/** @return the parameter type associated with the parameter */
	public PARAMTYPE getParmType();
	/** @return the failure code associated with the parameter */
	public FAILURECODE getFailureCode();
}
