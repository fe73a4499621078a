/*
 * Task that hides the upper HUD's status area when run; the work is delegated to
 * GameUpperHUD.hideStatus.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class HudMenuTask extends Task {

	final GameUpperHUD hud;  

	/**
	 * @param injector Injector base
	 */
	HudMenuTask(GameUpperHUD hud, InjectorBase injector) {
		super(injector);
		this.hud = hud;
	}

	@Override
	protected void execute() {
		hud.hideStatus();
	}
}
