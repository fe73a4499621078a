package com.google.android.gms.plus.f;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.plus.PlusShare;

/**
 * Stand-in for the Google+ interactive-post builder (com.google.android.gms.plus.PlusShare.Builder as built
 * on an Activity, obfuscated as {@code plus.f.a_2}): {@code a(label, uri, deepLinkId)} = call-to-action
 * button, {@code c(Uri)} = content URL, {@code a(CharSequence)} = text, {@code a()} = build. It builds a
 * plain {@code ACTION_SEND} intent for the Google+ app.
 */
public class a_2 {
	public static final String EXTRA_CALL_TO_ACTION_LABEL = "com.google.android.apps.plus.CALL_TO_ACTION_LABEL";
	public static final String EXTRA_CALL_TO_ACTION_URL = "com.google.android.apps.plus.CALL_TO_ACTION_URL";
	public static final String EXTRA_CONTENT_URL = "com.google.android.apps.plus.CONTENT_URL";

	private final Activity activity;
	private final Intent intent = new Intent(Intent.ACTION_SEND);

	public a_2(Activity activity) {
		this.activity = activity;
		intent.setPackage(PlusShare.PLUS_PACKAGE);
		intent.setType("text/plain");
	}

	/** Adds the call-to-action button. */
	public a_2 a(String label, Uri uri, String deepLinkId) {
		intent.putExtra(EXTRA_CALL_TO_ACTION_LABEL, label);
		intent.putExtra(EXTRA_CALL_TO_ACTION_URL, uri == null ? null : uri.toString());
		return this;
	}

	/** Sets the content URL. */
	public a_2 c(Uri contentUrl) {
		intent.putExtra(EXTRA_CONTENT_URL, contentUrl == null ? null : contentUrl.toString());
		return this;
	}

	/** Sets the text. */
	public a_2 a(CharSequence text) {
		intent.putExtra(Intent.EXTRA_TEXT, text);
		return this;
	}

	/** Builds the share intent. */
	public Intent a() {
		return new Intent(intent);
	}
}
