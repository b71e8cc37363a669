package com.fentanix.api.exception;

/**
 * Stand-in for the content engine's client library (packed into Jace.jar): why the engine refused.
 */
public enum ExceptionCode {
	USER_NAME_MISSING,
	OBJECT_NOT_FOUND;

	public String getErrorId() {
		return name();
	}
}
