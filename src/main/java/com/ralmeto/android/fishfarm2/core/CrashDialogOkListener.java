/*
 * When the crash dialog's OK button is pressed, hands the throwable to the previous default
 * handler, if any, then runs the optional ok task.
 */
package com.ralmeto.android.fishfarm2.core;

import android.content.DialogInterface;

class CrashDialogOkListener implements DialogInterface.OnClickListener {
	final CrashDialogTask task;
	private final Thread thread;
	private final Throwable error;
	private final Runnable after;
	
	CrashDialogOkListener(CrashDialogTask task, Thread thread, Throwable error, Runnable after) {
		this.task = task;
		this.thread = thread;
		this.error = error;
		this.after = after;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (task.crashHandler.uncaughtHandler != null) {
			task.crashHandler.uncaughtHandler.uncaughtException(thread, error);
		}

		// On the main-thread path this task quits the crash thread's looper.
		if (after != null) {
			after.run();
		}
	}
}
