package com.playhaven.android;

import android.content.Context;

/**
 * Stand-in for a PlayHaven placement (com.playhaven.android.Placement; obfuscated {@code a(c_2)} = set the
 * listener, {@code a(Context)} = preload). Preloading "loads" at once and tells the listener.
 */
public class Placement {
	private final String tag;
	private c_2 listener;

	public Placement(String tag) {
		this.tag = tag;
	}

	public String getPlacementTag() {
		return tag;
	}

	/** Sets the listener. */
	public void a(c_2 listener) {
		this.listener = listener;
	}

	/** Preloads the content. */
	public void a(Context context) {
		if (listener != null) {
			listener.a(this);
		}
	}
}
