/*
 * Task that shows the upper HUD's actions when run; HudRedrawTask is the counterpart that hides
 * them.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class HudResetTask extends Task{

	final GameUpperHUD hud;

	/**
	 * @param injector Injector base
	 */
	HudResetTask(GameUpperHUD hud, InjectorBase injector) {
		super(injector);
		this.hud = hud;
	}

	@Override
	protected void execute() {
		hud.showActions();
	}
}
