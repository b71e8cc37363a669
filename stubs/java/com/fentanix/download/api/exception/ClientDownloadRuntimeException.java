package com.fentanix.download.api.exception;

/**
 * Stand-in for the client download API: a failed lookup in the server's listing.
 */
public class ClientDownloadRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final ClientDownloadExceptionCode exceptionCode;

	public ClientDownloadRuntimeException(ClientDownloadExceptionCode exceptionCode, String message) {
		super(exceptionCode + ": " + message);
		this.exceptionCode = exceptionCode;
	}

	public ClientDownloadExceptionCode getExceptionCode() {
		return exceptionCode;
	}
}
