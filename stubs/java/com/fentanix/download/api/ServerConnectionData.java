/*
 * In this stub, builds <protocol>://<host>:<port>/ as the base of each request.
 */
package com.fentanix.download.api;

/**
 * Stand-in for the client download API: where the server is.
 */
public class ServerConnectionData {

	private final String serverName;
	private final String baseURL;

	private ServerConnectionData(String protocol, String host, String port) {
		serverName = host;
		baseURL = protocol + "://" + host + ":" + port + "/";
	}

	public static ServerConnectionData getHttpConnectionData(String host, String port) {
		return new ServerConnectionData("http", host, port);
	}

	public static ServerConnectionData getHttpsConnectionData(String host, String port, boolean flag) {
		return new ServerConnectionData("https", host, port);
	}

	public String getServerName() {
		return serverName;
	}

	String getBaseURL() {
		return baseURL;
	}
}
