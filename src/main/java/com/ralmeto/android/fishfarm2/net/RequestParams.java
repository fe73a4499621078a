package com.ralmeto.android.fishfarm2.net;

/**
 * The keys every server request is made with: the application id that names the game in each
 * path, the secret that signs a request, and the key that checks the signature of a reply. Only
 * the server-time request uses the secure pair (getSecureSecret / getSecondaryKey).
 */
public class RequestParams {
	private final String appId;
	private final String secret;
	private final String secureSecret;

	public RequestParams(String appId, String secret, String secureSecret) {
		this.appId = appId;
		this.secret = secret;
		this.secureSecret = secureSecret;
	}

	public String getAppId() {
		return appId;
	}

	public String getSecret() {
		return secret;
	}

	public String getSecureSecret() {
		return secureSecret;
	}

	public String getPrimaryKey() {
		return secret;
	}

	public String getSecondaryKey() {
		return secureSecret;
	}
}
