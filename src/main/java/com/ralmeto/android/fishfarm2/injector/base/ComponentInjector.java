package com.ralmeto.android.fishfarm2.injector.base;

import com.ralmeto.android.fishfarm2.task.MainThreadRunner;

/**
 * The parts that run without an activity, as in the live wallpaper: the task runner and the loading
 * state of the shown tank.
 */
public class ComponentInjector {
	private final InjectorBase injector;
	private boolean ready;
	private boolean busy;

	public ComponentInjector(InjectorBase injector) {
		this.injector = injector;
	}

	public MainThreadRunner getScheduler() {
		return injector.getInventory();
	}

	public ComponentInjector getLoader() {
		return this;
	}

	/**
	 * The wallpaper renderer's per-frame update of the components: they need none, as the shown
	 * tank's time runs in its own task (ResourceTask).
	 */
	public ComponentInjector a() {
		return this;
	}

	public ComponentInjector f() {
		return this;
	}

	/**
	 * True once the tank is loaded and while no update of it runs.
	 */
	public boolean isReady() {
		return ready && !busy;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	public void setBusy(boolean busy) {
		this.busy = busy;
	}
}
