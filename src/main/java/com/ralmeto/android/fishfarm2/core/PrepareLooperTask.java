/*
 * Prepares a looper on the current thread; the crash dispatcher runs it first on the thread it
 * starts for the dialog.
 */
package com.ralmeto.android.fishfarm2.core;

import android.os.Looper;

class PrepareLooperTask implements Runnable {
	final CrashDispatcher dispatcher;
	
	PrepareLooperTask(CrashDispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}

	public void run() {
		Looper.prepare();
	}
}
