package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the Google+ share intent builder (com.google.android.gms.plus.PlusShare.Builder; obfuscated
 * {@code b(Uri)} = attach a stream, {@code a(String)} = MIME type, {@code a()} = build). It builds a plain
 * {@code ACTION_SEND} intent for the Google+ app.
 */
public class PlusShare {
	public static final String PLUS_PACKAGE = "com.google.android.apps.plus";

	private PlusShare() {
	}

	public static class Builder {
		private final Intent intent = new Intent(Intent.ACTION_SEND);

		public Builder(Context context) {
			intent.setPackage(PLUS_PACKAGE);
			intent.setType("text/plain");
		}

		public Builder setText(CharSequence text) {
			intent.putExtra(Intent.EXTRA_TEXT, text);
			return this;
		}

		/** Attaches a stream. */
		public Builder b(Uri stream) {
			intent.putExtra(Intent.EXTRA_STREAM, stream);
			return this;
		}

		/** Sets the MIME type. */
		public Builder a(String mimeType) {
			intent.setType(mimeType);
			return this;
		}

		/** Builds the share intent. */
		public Intent a() {
			return new Intent(intent);
		}
	}
}
