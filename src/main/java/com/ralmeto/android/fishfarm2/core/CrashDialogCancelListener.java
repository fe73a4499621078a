/*
 * When the crash dialog is cancelled, hands the throwable to the handler that was the default
 * before install, if there was one, then runs the optional cancel task.
 */
package com.ralmeto.android.fishfarm2.core;

import android.content.DialogInterface;

class CrashDialogCancelListener implements DialogInterface.OnCancelListener {
	final CrashDialogTask task;
	private final Thread thread;
	private final Throwable error;
	private final Runnable after;
	
	CrashDialogCancelListener(CrashDialogTask task, Thread thread, Throwable error, Runnable after) {
		this.task = task;
		this.thread = thread;
		this.error = error;
		this.after = after;
	}
	
	public void onCancel(DialogInterface dialog) {
		if (task.crashHandler.uncaughtHandler != null) {
			task.crashHandler.uncaughtHandler.uncaughtException(thread, error);
		}

		// On the main-thread path this task quits the crash thread's looper.
		if (after != null) {
			after.run();
		}
	}
}
