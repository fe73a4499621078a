package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Google Play services sign-in button (com.google.android.gms.common.SignInButton): a plain
 * clickable frame that keeps the colour scheme and size it is given. Clicks go to the listener set on it.
 */
public class SignInButton extends FrameLayout {
	private int colorScheme;
	private int size;

	public SignInButton(Context context) {
		super(context);
		setClickable(true);
	}

	public SignInButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	public SignInButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setClickable(true);
	}

	public void setColorScheme(int colorScheme) {
		this.colorScheme = colorScheme;
	}

	public int getColorScheme() {
		return colorScheme;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getSize() {
		return size;
	}
}
