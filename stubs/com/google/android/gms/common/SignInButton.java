package com.google.android.gms.common;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the Google Play services sign-in button (com.google.android.gms.common.SignInButton): a plain
 * clickable frame that shows the word "Sign in", white on red. Clicks go to the listener set on it; the
 * colour scheme and size it is given change nothing.
 */
public class SignInButton extends FrameLayout {

	public SignInButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		TextView label = new TextView(context);
		label.setText("Sign in");
		label.setTextColor(Color.WHITE);
		label.setBackgroundColor(0xFFC23321);
		label.setPadding(24, 12, 24, 12);
		addView(label);
		setClickable(true);
	}

	public void setColorScheme(int colorScheme) {
	}

	public void setSize(int size) {
	}
}
