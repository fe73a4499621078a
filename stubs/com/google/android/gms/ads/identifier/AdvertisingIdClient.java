package com.google.android.gms.ads.identifier;

import android.content.Context;

/**
 * Stand-in for the Google Play services advertising-id lookup
 * (com.google.android.gms.ads.identifier.AdvertisingIdClient and its Info). No service is asked: it answers
 * a local, fixed id with "limit ad tracking" on, so callers keep their own device id.
 */
public class AdvertisingIdClient {
	private AdvertisingIdClient() {
	}

	public static Info getAdvertisingIdInfo(Context context) {
		return new Info("00000000-0000-0000-0000-000000000000", true);
	}

	public static final class Info {
		private final String id;
		private final boolean limitAdTrackingEnabled;

		public Info(String id, boolean limitAdTrackingEnabled) {
			this.id = id;
			this.limitAdTrackingEnabled = limitAdTrackingEnabled;
		}

		public String getId() {
			return id;
		}

		public boolean isLimitAdTrackingEnabled() {
			return limitAdTrackingEnabled;
		}
	}
}
