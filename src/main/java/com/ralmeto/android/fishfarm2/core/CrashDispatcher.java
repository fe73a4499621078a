/*
 * Default uncaught-exception handler. Once detached, it forwards to the previous handler.
 * Otherwise it logs the throwable and detaches, then ends the activity or process on an
 * InjectionException. It silently drops runtime exceptions on error-tolerant devices, and shows
 * the crash dialog for everything else.
 */
package com.ralmeto.android.fishfarm2.core;

import android.app.Activity;
import android.os.Looper;

import com.ralmeto.android.fishfarm2.injector.base.InjectionException;

class CrashDispatcher implements Thread.UncaughtExceptionHandler {
	final CrashHandler crashHandler;
	
	CrashDispatcher(CrashHandler crashDispatcher) {
		crashHandler = crashDispatcher;
	}

@Override
public void uncaughtException(Thread thread, Throwable cause) {
    // The injector is null after detach, so a second throwable while handling, or any after
    // release, goes straight to the previous handler.
    if (crashHandler.injector == null) {
    	if (crashHandler.uncaughtHandler != null) {
    		crashHandler.uncaughtHandler.uncaughtException(thread, cause);
    	}
    	return;
    }
    
    Activity activity = crashHandler.injector.getActivityInjector().getActivity();

	boolean allowSilentSwallow = crashHandler.injector.getActivityInjector().getDeviceManager().isRuntimeErrorTolerant();

	try {
		crashHandler.injector.getActivityInjector().getErrorLogger().log(cause);
	} catch (Throwable e) {
		//if there are more errors please fail silently
	}
    
    // Detaching here sends any throwable raised later in this method down the forwarding branch.
    crashHandler.detach();

    if (cause instanceof InjectionException) {
    	try {
    		if (activity != null) {
    			if (!activity.isFinishing()) {
    				activity.finish();
    			}
    		} else if (crashHandler.getRecoveryMode() == 1) {
    			CrashHandler.killProcess();
			}
    	} catch (Throwable e) {
    		CrashHandler.killProcess();
    	}
    	return;
    }
    
    // For example, on a tolerant device an IllegalStateException gives false and is dropped, while
    // an OutOfMemoryError, not being a RuntimeException, gives true; on other devices this is
    // always true.
    boolean allowDefaultHandling = !allowSilentSwallow || !(cause instanceof RuntimeException);
    
    if (!allowDefaultHandling) {
    	return;
    }
    
    // On a background thread the dialog is posted to the UI thread and this handler returns.
    if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
    	activity.runOnUiThread(crashHandler.createRecoveryTask(thread, cause, activity, null, null, null, null));
    } else {
		// The main thread is stuck here, so the dialog runs on a new thread with its own looper.
		Thread h = new Thread(crashHandler.createRecoveryTask(thread, cause, activity, new PrepareLooperTask(this), new QuitLooperTask(this), 
				new QuitLooperOnErrorTask(this), new LooperLoopTask(this)));
		// Tasks in order: before prepares a looper, ok and cancel quit it, and after loops it so
		// the dialog's listeners run until one of them quits.
		h.start();
    }
}
}
