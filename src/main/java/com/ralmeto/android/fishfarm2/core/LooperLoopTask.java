package com.ralmeto.android.fishfarm2.core;

import android.os.Looper;

/**
 * Blocks the dialog thread until OK or cancel quits the looper.
 */
class LooperLoopTask implements Runnable {
	final CrashDispatcher dispatcher;
	
	LooperLoopTask(CrashDispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}
	
	public void run() {
		try {
			Looper.loop();
		} catch (Throwable e) {
			//if there are more errors please fail silently
		}
	}
}
