/*
 * Installs a CrashDispatcher as the process-wide default uncaught-exception handler and keeps the
 * one it replaced, so the dispatcher can forward to it. The injector field is what the dispatcher
 * checks to decide whether to handle a throwable; detach clears it. Subclasses supply the recovery
 * mode.
 */
package com.ralmeto.android.fishfarm2.core;

import android.app.Activity;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public abstract class CrashHandler {
	
	private Thread.UncaughtExceptionHandler dispatcher = new CrashDispatcher(this);
	Thread.UncaughtExceptionHandler uncaughtHandler;
	InjectorBase injector;
	
	public CrashHandler(InjectorBase injectorParam) {
		injector = injectorParam;
	}
	
	public void install() {
    	// A repeated install leaves the saved previous handler alone instead of overwriting it
    	// with the dispatcher itself, so forwarding never loops back here.
    	if (Thread.getDefaultUncaughtExceptionHandler() != dispatcher) {
    		uncaughtHandler = Thread.getDefaultUncaughtExceptionHandler();
    		Thread.setDefaultUncaughtExceptionHandler(dispatcher);
    	}
	}
	
	public void detach() {
		injector = null;
	}
	
	static void killProcess() {
		android.os.Process.killProcess(android.os.Process.myPid());
		// Runs only if killing the process did not already stop it.
		System.exit(1);
	}
	
	final Runnable createRecoveryTask(Thread thread, Throwable error, Activity activity, Runnable before, 
			Runnable ok, Runnable cancel, Runnable after)
	{
		return new CrashDialogTask(this, before, activity, error, after, thread, ok, cancel);
	}
	
	protected abstract int getRecoveryMode();
	
	final boolean isMemoryError(Throwable cause) {
		// This checks the throwable and up to 20 causes below it. A RuntimeException wrapping an
		// OutOfMemoryError gives true, while a memory error 25 wrappers deep gives false; the
		// limit also ends cyclic cause chains.
		return isMemoryError(cause, 20);
	}
	
	private boolean isMemoryError(Throwable cause, int recursions) {
		boolean result;
    
		if (cause instanceof OutOfMemoryError || cause instanceof StackOverflowError) {
			result = true;
		} else {
			result = recursions > 0 && cause.getCause() != null && isMemoryError(cause.getCause(), recursions - 1);
		}
    
		return result;
	}
}
