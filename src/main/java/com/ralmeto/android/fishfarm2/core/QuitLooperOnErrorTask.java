/*
 * Quits the current thread's looper; the crash dispatcher passes it as the dialog's cancel task,
 * ending the crash thread's loop.
 */
package com.ralmeto.android.fishfarm2.core;

import android.os.Looper;

class QuitLooperOnErrorTask implements Runnable {
	final CrashDispatcher dispatcher;
	
	QuitLooperOnErrorTask(CrashDispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}
	
	public void run() {
		Looper.myLooper().quit();
	}
}
