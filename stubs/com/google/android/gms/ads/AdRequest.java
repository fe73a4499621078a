package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads request (com.google.android.gms.ads.AdRequest and its Builder,
 * obfuscated build method {@code a()}): an empty request; nothing is sent anywhere.
 */
public final class AdRequest {
	AdRequest() {
	}

	public static final class Builder {
		public Builder() {
		}

		/** Builds the request. */
		public AdRequest a() {
			return new AdRequest();
		}
	}
}
