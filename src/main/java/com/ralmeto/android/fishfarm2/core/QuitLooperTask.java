/*
 * Quits the current thread's looper; the crash dispatcher passes it as the dialog's OK task,
 * ending the crash thread's loop.
 */
package com.ralmeto.android.fishfarm2.core;

import android.os.Looper;

class QuitLooperTask implements Runnable {
	final CrashDispatcher dispatcher;
	
	QuitLooperTask(CrashDispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}
	
	public void run() {
		Looper.myLooper().quit();
	}
}
