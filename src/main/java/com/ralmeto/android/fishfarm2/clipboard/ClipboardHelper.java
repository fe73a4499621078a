/*
 * Copies text to the system clipboard, choosing the clipboard API by the running Android version.
 */
package com.ralmeto.android.fishfarm2.clipboard;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class ClipboardHelper {

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	public static void copyToClipboard (InjectorBase injector, String text, int type) {
		// Below Honeycomb only the text ClipboardManager exists, and it takes plain text with no
		// label; newer versions wrap the text in a ClipData whose label is the state holder's
		// string for the given type.
		int sdk = android.os.Build.VERSION.SDK_INT;
		if(sdk < android.os.Build.VERSION_CODES.HONEYCOMB) {
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) injector.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(text);
		} else {
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) injector.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText(injector.getStateHolder().getString(type), text);
			clipboard.setPrimaryClip(clip);
		}
	}

}
