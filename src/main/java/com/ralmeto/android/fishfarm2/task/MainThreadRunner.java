package com.ralmeto.android.fishfarm2.task;

import android.os.Handler;
import android.os.Looper;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

import java.util.List;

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

	public boolean isCurrentThread() {
		return isMainThread();
	}

	/**
	 * The names under which callers run a task on the main thread, at once where skipIfPossible
	 * allows.
	 */
	public void post(final boolean skipIfPossible, final Task task) {
		runOnMainThread(skipIfPossible, task);
	}

	public void run(final boolean skipIfPossible, final Task task) {
		runOnMainThread(skipIfPossible, task);
	}

	public void add(final boolean skipIfPossible, final Task task) {
		runOnMainThread(skipIfPossible, task);
	}

	public void enqueue(final boolean skipIfPossible, final Task task) {
		runOnMainThread(skipIfPossible, task);
	}

	public void queue(final boolean skipIfPossible, final Task task) {
		runOnMainThread(skipIfPossible, task);
	}

	public void schedule(final boolean skipIfPossible, final Task task) {
		runOnMainThread(skipIfPossible, task);
	}

	public void update(final boolean skipIfPossible, final Task task) {
		runOnMainThread(skipIfPossible, task);
	}

	public void post(final Task task, final int delayMillis) {
		postDelayed(task, delayMillis);
	}

	/**
	 * The names under which callers run a task in the background.
	 */
	public void add(final Task task) {
		execute(task);
	}

	public void enqueue(final Task task) {
		execute(task);
	}

	public void submit(final Task task) {
		execute(task);
	}

	public void addTask(final Task task) {
		execute(task);
	}

	public void run(final Task task) {
		execute(task);
	}

	public void runTask(final Task task) {
		execute(task);
	}

	/**
	 * The names under which callers run a task in the background after a delay.
	 */
	public void schedule(final Task task) {
		schedule(task, 0);
	}

	public void addDelayed(final Task task, final long delayMillis) {
		schedule(task, delayMillis);
	}

	public void runDelayed(final Task task, final long delayMillis) {
		schedule(task, delayMillis);
	}

	public void scheduleDelayed(final Task task, final long delayMillis) {
		schedule(task, delayMillis);
	}

	/**
	 * The names under which callers copy the non-null elements of a list into another.
	 */
	public <E> void copyInto(final List<E> source, final List<E> target) {
		copyNonNull(source, target);
	}

	public <E> void filterInto(final List<E> source, final List<E> target) {
		copyNonNull(source, target);
	}

	public <E> void collect(final List<E> source, final List<E> target) {
		copyNonNull(source, target);
	}

	public <E> void fillSorted(final List<E> source, final List<E> target) {
		copyNonNull(source, target);
	}

	public <E> void collectCandidates(final List<E> source, final List<E> target) {
		copyNonNull(source, target);
	}

	public <E> void a(final List<E> source, final List<E> target) {
		copyNonNull(source, target);
	}

	/**
	 * The renderer's names: runOnMainThread, a post to the main thread, and a delayed run there.
	 */
	public void a(final boolean skipIfPossible, final Task task) {
		runOnMainThread(skipIfPossible, task);
	}

	public void a(final Task task) {
		runOnMainThread(false, task);
	}

	public void a(final Task task, final long delay) {
		schedule(task, delay);
	}

}
