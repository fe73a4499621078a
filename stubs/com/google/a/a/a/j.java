package com.google.a.a.a;

import android.app.Activity;

/**
 * Stand-in for Google Analytics v2's activity tracker (EasyTracker, obfuscated {@code com.google.a.a.a.j}):
 * {@code a()} = the instance, with {@code a(Activity)} / {@code b(Activity)} = activity start / stop;
 * {@code b()} = the event tracker ({@link Tracker}). Nothing is sent: events stay in this process.
 */
public class j {
	private static final j instance = new j();
	private static final Tracker tracker = new Tracker();
	private Activity current;

	private j() {
	}

	/** The activity tracker. */
	public static j a() {
		return instance;
	}

	/** The event tracker. */
	public static Tracker b() {
		return tracker;
	}

	/** Activity start. */
	public void a(Activity activity) {
		current = activity;
	}

	/** Activity stop. */
	public void b(Activity activity) {
		if (current == activity) {
			current = null;
		}
	}
}
