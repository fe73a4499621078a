package com.playhaven.android;

import android.os.Bundle;

import com.playhaven.android.view.PlayHavenView;

/**
 * Stand-in for PlayHaven's placement listener (obfuscated {@code com.playhaven.android.c_2}):
 * {@code a(placement)} = content loaded, {@code a(placement, error)} = load failed,
 * {@code a(placement, dismissType, data)} = content dismissed.
 */
public interface c_2 {
	void a(Placement placement);

	void a(Placement placement, e error);

	void a(Placement placement, PlayHavenView.a_2 dismissType, Bundle data);
}
