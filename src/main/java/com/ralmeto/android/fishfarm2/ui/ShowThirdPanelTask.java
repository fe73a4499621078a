/*
 * Task that starts the left HUD's edit animator. ShowThirdTimerTask sets the edit container's
 * visibility separately.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ShowThirdPanelTask extends Task {
  final GameLeftHud hud;
  
	ShowThirdPanelTask(GameLeftHud hud, InjectorBase injector) {
		super(injector);
		this.hud = hud;
	}

	@Override
	protected void execute() {
		hud.editAnimator.start();
	}
}
