package com.playhaven.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for PlayHaven's notification badge (com.playhaven.android.view.Badge, obfuscated as
 * {@code view.a_2}; {@code a(Context)} = refresh). With no server there is never a count to show, so it draws
 * nothing.
 */
public class a_2 extends Drawable {
	private final String tag;
	private int alpha = 255;

	public a_2(Context context, String tag) {
		this.tag = tag;
	}

	/** Refreshes the badge count. */
	public void a(Context context) {
		invalidateSelf();
	}

	@Override
	public void draw(Canvas canvas) {
	}

	@Override
	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSPARENT;
	}
}
