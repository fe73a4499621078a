package com.supersonicads.sdk.b;

/**
 * Stand-in for Supersonic's BrandConnect parameters (obfuscated {@code com.supersonicads.sdk.b.a_2};
 * {@code a()} = the number of available videos, as text).
 */
public class a_2 {
	private final String availableAds;

	public a_2(String availableAds) {
		this.availableAds = availableAds;
	}

	/** The number of available videos, as text. */
	public String a() {
		return availableAds;
	}
}
