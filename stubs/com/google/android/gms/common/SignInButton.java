package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Google Play services sign-in button (com.google.android.gms.common.SignInButton): a plain
 * clickable frame; the colour scheme and size it is given change nothing. Clicks go to the listener set on it.
 */
public class SignInButton extends FrameLayout {
	public SignInButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	public void setColorScheme(int colorScheme) {
	}

	public void setSize(int size) {
	}
}
