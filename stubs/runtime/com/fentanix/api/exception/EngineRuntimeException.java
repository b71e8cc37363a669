package com.fentanix.api.exception;

/**
 * Stand-in for the content engine's client library (packed into Jace.jar): a refusal by the engine.
 */
public class EngineRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final ExceptionCode exceptionCode;

	public EngineRuntimeException(ExceptionCode exceptionCode, String message) {
		super(exceptionCode.getErrorId() + ": " + message);
		this.exceptionCode = exceptionCode;
	}

	public ExceptionCode getExceptionCode() {
		return exceptionCode;
	}
}
