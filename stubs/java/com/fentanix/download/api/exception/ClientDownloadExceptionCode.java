package com.fentanix.download.api.exception;

/**
 * Stand-in for the client download API: why a lookup in the server's listing failed.
 */
public enum ClientDownloadExceptionCode {
	CLIENT_DOWNLOAD_API_SPECIFIED_FEATURE_NOT_FOUND,
	CLIENT_DOWNLOAD_API_SPECIFIED_PACKAGE_NOT_FOUND
}
