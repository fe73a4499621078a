package com.ralmeto.android.fishfarm2.task;

import android.os.Handler;
import android.os.Looper;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class MainThreadRunner extends TaskExecutor {

	private Handler handler;

	public MainThreadRunner(final InjectorBase context) {
		super(context);
	}

	@Override
	public void initialize() {
		super.initialize();
	}

	public boolean isMainThread() {
		return Looper.getMainLooper().getThread() == Thread.currentThread();
	}

	/**
	 * With skipIfPossible set and the caller on the main thread, the task runs at once; otherwise
	 * it is posted to the main looper. The handler is created on the first post.
	 */
	public void runOnMainThread(final boolean skipIfPossible, final Task task) {
		if (skipIfPossible && isMainThread()) {
			task.run();
		} else {
			if (handler == null) handler = new Handler(Looper.getMainLooper());
			handler.post(task);
		}
	}

	/**
	 * A delayed task runs on the main thread too, as the screens' tasks touch their views.
	 */
	@Override
	public void schedule(final Task task, final long delay) {
		if (handler == null) handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(task, delay);
	}

	/**
	 * Runs on the main thread after the delay, also where no screen is shown (the live wallpaper).
	 */
	public void postDelayed(final Task r, long delayMillis) {
		schedule(r, delayMillis);
	}

	/**
	 * Drops the runs of the task that are posted and have not started yet.
	 */
	public void cancel(final Task task) {
		if (handler != null) handler.removeCallbacks(task);
	}

}
