/*
 * Lifecycle component that runs tasks at once on a lazily created cached thread pool, or after a
 * delay in milliseconds on a lazily created single-thread scheduled pool. Reset shuts both pools
 * down and drops them, so the next execute or schedule builds fresh ones.
 */
package com.ralmeto.android.fishfarm2.task;

import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TaskExecutor implements Lifecycle {

	protected InjectorBase context;

	private ExecutorService executor;

	public TaskExecutor(final InjectorBase context) {
		this.context = context;
	}

	@Override
	public void initialize() {

	}

	private ExecutorService getExecutor() {
		if (executor == null) executor = Executors.newCachedThreadPool();
		return executor;
	}

	private ScheduledExecutorService scheduledExecutor;

	private ScheduledExecutorService getScheduledExecutor() {
		if (scheduledExecutor == null) scheduledExecutor = Executors.newScheduledThreadPool(1);
		return scheduledExecutor;
	}

	public void execute(final Task task) {
		getExecutor().execute(task);
	}

	public void schedule(final Task task, final long delay) {
		getScheduledExecutor().schedule(task, delay, TimeUnit.MILLISECONDS);
	}

	@Override
	public void reset() {
		// shutdownNow keeps queued tasks from starting and interrupts running ones; delayed tasks
		// in the scheduled pool below are dropped the same way.
		getExecutor().shutdownNow();
		executor = null;

		getScheduledExecutor().shutdownNow();
		scheduledExecutor = null;
	}

	@Override
	public void suspend() {
	}

	@Override
	public void reload() {

	}

	/**
	 * Delegates to ListCopier, which clears the target and copies non-null elements until the
	 * source changes mid-copy.
	 */
	public <E> void copyNonNull(final List<E> source, final List<E> target) {
		ListCopier.copyNonNull(source, target);
	}

}
