package com.ralmeto.android.fishfarm2.net;

/**
 * Configuration the game and its server share: the application id and the two signing secrets.
 * Each is read from a system property, else the default here. The server stand-in reads the same.
 */
public final class ServerConfig {
	public static final String APP_ID_PROPERTY = "fishfarm2.server.app";
	public static final String SECRET_PROPERTY = "fishfarm2.server.secret";
	public static final String SECURE_SECRET_PROPERTY = "fishfarm2.server.secureSecret";

	private ServerConfig() {
	}

	public static String getAppId() {
		return System.getProperty(APP_ID_PROPERTY, "fishfarm2");
	}

	public static String getSecret() {
		return System.getProperty(SECRET_PROPERTY, "local-request-secret");
	}

	public static String getSecureSecret() {
		return System.getProperty(SECURE_SECRET_PROPERTY, "local-time-secret");
	}
}
