package com.adsdk.sdk;

/**
 * Stand-in for a MobFox ad (com.adsdk.sdk.Ad): the ad a listener is told about.
 */
public class Ad {
	private final String type;

	public Ad(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}
}
