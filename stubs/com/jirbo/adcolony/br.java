package com.jirbo.adcolony;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AdColony's facade (obfuscated {@code com.jirbo.adcolony.br}): {@code a(activity, options,
 * appId, zoneId)} = configure, {@code a(bw)} / {@code b(bw)} = add / remove an availability listener,
 * {@code b()} = pause, {@code a(Activity)} = resume. No network: once configured, the zone has a video
 * ready, and a listener added is told so at once.
 */
public final class br {
	private static final List<bw> listeners = new ArrayList<bw>();
	static String zoneId;
	static boolean configured;
	private static boolean paused;
	static Activity activity;

	private br() {
	}

	/** Configures the SDK for one zone. */
	public static void a(Activity activity, String clientOptions, String appId, String zoneId) {
		br.activity = activity;
		br.zoneId = zoneId;
		configured = true;
		for (bw listener : new ArrayList<bw>(listeners)) {
			listener.a(true, zoneId);
		}
	}

	/** Adds an availability listener. */
	public static void a(bw listener) {
		if (listener == null) {
			return;
		}
		listeners.add(listener);
		if (configured) {
			listener.a(true, zoneId);
		}
	}

	/** Removes an availability listener. */
	public static void b(bw listener) {
		listeners.remove(listener);
	}

	/** Pause. */
	public static void b() {
		paused = true;
	}

	/** Resume. */
	public static void a(Activity activity) {
		br.activity = activity;
		paused = false;
	}

	static boolean isReady() {
		return configured && !paused;
	}
}
