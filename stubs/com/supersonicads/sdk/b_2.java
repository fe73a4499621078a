package com.supersonicads.sdk;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for Supersonic's publisher API (obfuscated {@code com.supersonicads.sdk.b_2}). No network:
 * <ul>
 * <li>{@code a(appKey, userId, params, c.d)} initialises BrandConnect (rewarded video) and reports
 * {@link #VIDEOS_AVAILABLE} videos to the listener;</li>
 * <li>{@code a()} plays one video to its end: the listener hears {@code a(1)} (page finished, which earns
 * the reward) and then {@code b()} (closed);</li>
 * <li>{@code a(appKey, userId, params, c.c)} opens the offerwall (counted for tests) and
 * {@code a(appKey, userId, c.c)} asks for the credits earned there: the listener hears the running total,
 * which only a test raises ({@link #earnCredits});</li>
 * <li>{@code c(Context)} / {@code b(Context)} / {@code a(Context)} = resume / pause / release.</li>
 * </ul>
 */
public class b_2 {
	public static final int VIDEOS_AVAILABLE = 3;

	private com.supersonicads.sdk.c.d videoListener;
	private com.supersonicads.sdk.c.c offerwallListener;
	private int totalCredits;
	private int offerwallShown;
	private boolean paused;

	b_2() {
	}

	/** Initialises BrandConnect. */
	public void a(String appKey, String userId, Map<String, String> params, com.supersonicads.sdk.c.d listener) {
		videoListener = listener;
		if (listener != null) {
			listener.a(new com.supersonicads.sdk.b.a_2(String.valueOf(VIDEOS_AVAILABLE)));
		}
	}

	/** Asks for the offerwall credits. */
	public void a(String appKey, String userId, com.supersonicads.sdk.c.c listener) {
		offerwallListener = listener;
		if (listener != null) {
			listener.a(totalCredits, totalCredits, true);
		}
	}

	/** Opens the offerwall. */
	public void a(String appKey, String userId, Map<String, String> params, com.supersonicads.sdk.c.c listener) {
		offerwallListener = listener;
		offerwallShown++;
		if (listener != null) {
			listener.b();
		}
	}

	/** Shows a BrandConnect video. */
	public void a() {
		com.supersonicads.sdk.c.d listener = videoListener;
		if (listener != null) {
			listener.a(1);
			listener.b();
		}
	}

	/** Resume. */
	public void c(Context context) {
		paused = false;
	}

	/** Pause. */
	public void b(Context context) {
		paused = true;
	}

	/** Release. */
	public void a(Context context) {
		videoListener = null;
		offerwallListener = null;
	}

	public int getOfferwallShown() {
		return offerwallShown;
	}

	/** For tests: the player earns credits on the offerwall; the offerwall listener hears the new total. */
	public void earnCredits(int credits) {
		totalCredits += credits;
		if (offerwallListener != null) {
			offerwallListener.a(totalCredits, totalCredits, true);
		}
	}
}
