package com.playhaven.android.view;

import android.content.Context;
import android.content.Intent;

import com.playhaven.android.Placement;

/**
 * Stand-in for PlayHaven's full-screen activity (com.playhaven.android.view.FullScreen; {@code a(context,
 * placement)} = the intent that shows the placement).
 */
public final class FullScreen {
	public static final String ACTION = "com.playhaven.android.view.FullScreen";
	public static final String EXTRA_PLACEMENT_TAG = "placementTag";

	private FullScreen() {
	}

	/** The intent that shows the placement full screen. */
	public static Intent a(Context context, Placement placement) {
		Intent intent = new Intent(ACTION);
		intent.putExtra(EXTRA_PLACEMENT_TAG, placement.getPlacementTag());
		return intent;
	}
}
