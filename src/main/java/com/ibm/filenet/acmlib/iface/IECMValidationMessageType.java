package com.ibm.filenet.acmlib.iface;

/**
 * Validation message types.
 *
 */
public enum IECMValidationMessageType {
	/**
	 * Activity XPDL does not specify symmetric input array that matches PE.
	 */
	InvokeOpInputParameterArrayTypeMismatched,
	/**
	 * Activity XPDL's input invoke parameter does not exist in WSDL
	 */
	InvokeOpInputParameterExtraInWID,
	/**
	 * Activity XPDL's input invoke parameter does not exist in XPDL
	 */
	InvokeOpInputParameterExtraInXPDL,
	/**
	 * Activity XPDL specifies an input invoke parameter reference that does not
	 * exist in the Case Properties
	 */
	InvokeOpInputParameterIsNotACaseProperty,
	/**
	 * Activity XPDL specifies an input invoke parameter reference with
	 * unexpected name
	 */
	InvokeOpInputParameterNameMismatched,
	/**
	 * Activity XPDL does not specify symmetric input invoke parameter type that
	 * matches PE
	 */
	InvokeOpInputParameterTypeMismatched,
	/**
	 * Activity XPDL's input invoke parameter type does not match with the case
	 * property
	 */
	InvokeOpInputParameterTypeMismatchedWithCase,
	/**
	 * Activity XPDL does not specify an invoke operation
	 */
	InvokeOpMissing,
	/**
	 * Activity XPDL does not specify invoke operation reference with name that
	 * matches PE
	 */
	InvokeOpNameMismatched,
	/**
	 * Activity XPDL does not specify symmetric number of input invoke
	 * parameters that matches PE
	 */
	InvokeOpNumInputParameterMismatched,
	/**
	 * Activity XPDL does not specify symmetric number of output invoke
	 * parameters that matches PE
	 */
	InvokeOpNumOutputParameterMismatched,
	/**
	 * Activity XPDL does not specify symmetric output array that matches PE
	 */
	InvokeOpOutputParameterArrayTypeMismatched,
	/**
	 * Activity XPDL's output invoke parameter does not exist in WSDL
	 */
	InvokeOpOutputParameterExtraInWID,
	/**
	 * Activity XPDL's output invoke parameter does not exist in XPDL
	 */
	InvokeOpOutputParameterExtraInXPDL,
	/**
	 * Activity XPDL specifies an output invoke parameter reference that does
	 * not exist in the Case Properties
	 */
	InvokeOpOutputParameterIsNotACaseProperty,
	/**
	 * Activity XPDL specifies an output invoke parameter reference with
	 * unexpected name
	 */
	InvokeOpOutputParameterNameMismatched,
	/**
	 * Activity XPDL does not specify symmetric output invoke parameter type
	 * that matches PE
	 */
	InvokeOpOutputParameterTypeMismatched,
	/**
	 * Activity XPDL's output invoke parameter type does not match with the case
	 * property
	 */
	InvokeOpOutputParameterTypeMismatchedWithCase,
	/**
	 * Activity XPDL does not specify receive operation name
	 */
	ReceiveOpNameMismatched,
	/**
	 * Activity XPDL does not specify receive operation reference by the WSDL
	 */
	ReceiveOpNotFoundInWSDL,
	/**
	 * Activity XPDL does not specify symmetric number of parameters that
	 * matches PE
	 */
	ReceiveOpNumParametersMismatched,
	/**
	 * Activity XPDL does not specify symmetric array that matches PE
	 */
	ReceiveOpParameterArrayTypeMismatched,
	/**
	 * Activity XPDL specifies a parameter reference that does not exist.
	 */
	ReceiveOpParameterExtra,
	/**
	 * Activity XPDL specifies a parameter reference that does not exist in the
	 * Case Properties
	 */
	ReceiveOpParameterIsNotACaseProperty,
	/**
	 * Activity XPDL specifies parameter references with unexpected names, as
	 * listed in the WSDL
	 */
	ReceiveOpParameterNameMismatched,
	/**
	 * Activity XPDL does not specify symmetric parameter type that matches PE
	 */
	ReceiveOpParameterTypeMismatched,
	/**
	 * Partner link expects a macroflow service
	 */
	XPDLPartnerLinkExpectsMacroflowService,
	/**
	 * Partner link expects a microflow service
	 */
	XPDLPartnerLinkExpectsMicroflowService,
	/**
	 * Cannot find an expected WSDL file
	 */
	XPDLPartnerLinkMissingWSDL,

	/**
	 * No operation.
	 */
	NoOp
}
