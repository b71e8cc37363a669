package com.fentanix.download.api;

/**
 * Stand-in for the client download API: one file of a configuration.
 */
public class ConfigurationValue {

	private final String fileName;

	ConfigurationValue(String fileName) {
		this.fileName = fileName;
	}

	public String toString() {
		return fileName;
	}
}
