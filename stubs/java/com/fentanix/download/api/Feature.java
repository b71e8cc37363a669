/*
 * In this stub, download fetches each listed file from <base><folder>/ and writes the version to
 * feature.version, which ServerVersion.checkForNewFeature compares.
 */
package com.fentanix.download.api;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the client download API: one configuration of a feature as the server lists it.
 */
public class Feature {

	static final String VERSION_FILE = "feature.version";

	private final String baseURL;
	private final String configurationId;
	final String version;
	private final String folder;
	private final List<String> files;

	Feature(String baseURL, String configurationId, String version, String folder, List<String> files) {
		this.baseURL = baseURL;
		this.configurationId = configurationId;
		this.version = version;
		this.folder = folder;
		this.files = files;
	}

	public String getId() {
		return configurationId;
	}

	/** Fetches each file of the configuration into path and records the version there. */
	public void download(String path) throws IOException {
		Path dir = Paths.get(path);
		for (String file : files) {
			try (InputStream in = new URL(baseURL + folder + "/" + file).openStream()) {
				Files.copy(in, dir.resolve(file), StandardCopyOption.REPLACE_EXISTING);
			}
		}
		Files.write(dir.resolve(VERSION_FILE), version.getBytes(StandardCharsets.UTF_8));
	}

	public List<ConfigurationValue> getConfigurationValues() {
		List<ConfigurationValue> values = new ArrayList<ConfigurationValue>();
		for (String file : files)
			values.add(new ConfigurationValue(file));
		return values;
	}
}
