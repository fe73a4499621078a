/*
 * Task scheduled by DelayedWallpaperOption. The base task is built with one injector, and execute
 * makes its call through a second, separately stored one.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class DelayedApplyTask extends Task {
	final DelayedWallpaperOption owner;
	private final InjectorBase injector;

	DelayedApplyTask(final DelayedWallpaperOption owner, final InjectorBase runningOnInjector, final InjectorBase injector) {
		super(runningOnInjector);
		this.owner = owner;
		this.injector = injector;
	}

	@Override
	protected void execute() {
		injector.g().f().h().p().j();
	}
}
