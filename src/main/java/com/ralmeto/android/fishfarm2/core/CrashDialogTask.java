/*
 * Shows the crash alert dialog for a throwable, running the optional before task first and the
 * after task last. The message is chosen by the kind of error, and the ok and cancel tasks go to
 * the button and cancel listeners.
 */
package com.ralmeto.android.fishfarm2.core;

import android.app.Activity;
import android.app.AlertDialog;

import com.ralmeto.android.fishfarm2.R;

class CrashDialogTask implements Runnable {
	final CrashHandler crashHandler;
	private final Runnable before;
	private final Activity activity;
	private final Throwable error;
	private final Runnable after;
	private final Thread thread;
	private final Runnable ok;
	private final Runnable cancel;
	
	CrashDialogTask(CrashHandler ch, Runnable before, Activity activity, Throwable error, Runnable after, Thread thread, Runnable ok, Runnable cancel) {
		crashHandler = ch;
		this.before = before;
		this.activity = activity;
		this.error = error;
		this.after = after;
		this.thread = thread;
		this.ok = ok;
		this.cancel = cancel;
	}
	
	public void run() {
		// A collection is requested before the dialog is built, since building it allocates.
		System.gc();
		
		try {
			if (before != null) {
				before.run();
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(activity);

			// The memory check wins: a memory error, or one found in the cause chain, gets the
			// memory message even if the throwable is a GlBufferException.
			if (crashHandler.isMemoryError(error)) {
				builder.setMessage(R.string.error_memory);
			} else if (error instanceof GlBufferException) {
				builder.setMessage(R.string.error_openglbuffer);				
			} else {
				builder.setMessage(R.string.error_general);
			}

			builder.setPositiveButton(R.string.error_ok, new CrashDialogOkListener(this, thread, error, ok))
					.setOnCancelListener(new CrashDialogCancelListener(this, thread, error, cancel))
					.setTitle(R.string.error_title).setIcon(R.drawable.ic_launcher);
			builder.show();
		} catch (Throwable e) {
			//if there are more errors please fail silently
		}

		// The after task runs even when building or showing the dialog failed, since the catch
		// above swallows that failure.
		if (after != null) {
			after.run();
		}
	}
}
