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

	/** the name of the parameter */
	String propName = "";
	/** the case property type */
	String casePropType = "";
	/** the parameter property type */
	String parmPropType = "";
	/** the parameter type associated with the parameter */
	PARAMTYPE parmType = PARAMTYPE.UNDEFINED;
	/** the failure code associated with the parameter */
	FAILURECODE failureCode = FAILURECODE.UNDEFINED;
}
