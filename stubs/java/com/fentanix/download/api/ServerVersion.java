package com.fentanix.download.api;

import com.fentanix.download.api.exception.ClientDownloadExceptionCode;
import com.fentanix.download.api.exception.ClientDownloadRuntimeException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;

/**
 * Stand-in for the client download API: the server's listing of client features, read from
 * &lt;base&gt;/features.properties, a line per configuration:
 * &lt;featureId&gt;/&lt;configurationId&gt;=&lt;version&gt; &lt;folder&gt; &lt;file&gt; &lt;file&gt; ...
 * A server without that file publishes no feature.
 */
public class ServerVersion {

	private final String baseURL;
	private final Properties listing = new Properties();

	private ServerVersion(String baseURL) {
		this.baseURL = baseURL;
	}

	public static ServerVersion fetchInstance(ServerConnectionData conn) throws IOException {
		ServerVersion version = new ServerVersion(conn.getBaseURL());
		try (InputStream in = new URL(version.baseURL + "features.properties").openStream()) {
			version.listing.load(in);
		}
		catch (FileNotFoundException e) {
			// a 404: no feature is published
		}
		return version;
	}

	public Feature getLatestFeature(String featureId, String configurationId) {
		String line = listing.getProperty(featureId + "/" + configurationId);
		if (null == line) {
			for (String key : listing.stringPropertyNames()) {
				if (key.startsWith(featureId + "/"))
					throw new ClientDownloadRuntimeException(
							ClientDownloadExceptionCode.CLIENT_DOWNLOAD_API_SPECIFIED_PACKAGE_NOT_FOUND, configurationId);
			}
			throw new ClientDownloadRuntimeException(
					ClientDownloadExceptionCode.CLIENT_DOWNLOAD_API_SPECIFIED_FEATURE_NOT_FOUND, featureId);
		}
		String[] words = line.trim().split("\\s+");
		return new Feature(baseURL, configurationId, words[0], words[1],
				Arrays.asList(words).subList(2, words.length));
	}

	/** @return the listed Feature when the version recorded in dir differs or none is, else null */
	public Feature checkForNewFeature(File dir, String featureId, String configurationId) throws IOException {
		Feature latest = getLatestFeature(featureId, configurationId);
		File recorded = new File(dir, Feature.VERSION_FILE);
		if (recorded.exists()
				&& latest.version.equals(new String(Files.readAllBytes(recorded.toPath()), StandardCharsets.UTF_8)))
			return null;
		return latest;
	}
}
