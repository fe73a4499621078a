package com.tapjoy;

import android.content.Context;

import java.util.Hashtable;

/**
 * Stand-in for Tapjoy's offerwall SDK (com.tapjoy.TapjoyConnect). No network: the connect succeeds at once;
 * {@link #showOffers()} "opens" the offerwall (counted for tests); points the player earns there are
 * reported to the earned-points notifier, which here only a test triggers ({@link #earnPoints}); the points
 * balance is kept in this process.
 */
public class TapjoyConnect {
	public static final String CURRENCY_NAME = "Cowries";

	private static TapjoyConnect instance;

	private TapjoyEarnedPointsNotifier earnedPointsNotifier;
	private int pointTotal;
	private int offersShown;

	private TapjoyConnect() {
	}

	public static void requestTapjoyConnect(Context context, String appId, String secretKey, Hashtable flags,
			TapjoyConnectNotifier notifier) {
		synchronized (TapjoyConnect.class) {
			if (instance == null) {
				instance = new TapjoyConnect();
			}
		}
		if (notifier != null) {
			notifier.connectSuccess();
		}
	}

	/** The connected instance; throws while nothing has connected. */
	public static TapjoyConnect getTapjoyConnectInstance() {
		synchronized (TapjoyConnect.class) {
			if (instance == null) {
				throw new IllegalStateException("Tapjoy is not connected");
			}
			return instance;
		}
	}

	public void appPause() {
	}

	public void appResume() {
	}

	public void showOffers() {
		offersShown++;
	}

	public int getOffersShown() {
		return offersShown;
	}

	public void getTapPoints(TapjoyNotifier notifier) {
		if (notifier != null) {
			notifier.getUpdatePoints(CURRENCY_NAME, pointTotal);
		}
	}

	public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
		this.earnedPointsNotifier = notifier;
	}

	/** For tests: the player completes an offer worth {@code points}; the earned-points notifier hears it. */
	public void earnPoints(int points) {
		pointTotal += points;
		if (earnedPointsNotifier != null) {
			earnedPointsNotifier.earnedTapPoints(points);
		}
	}
}
