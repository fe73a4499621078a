/*
 * Task that starts the left HUD's food animator. ShowSecondTimerTask sets the food container's
 * visibility separately.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ShowSecondPanelTask extends Task {
  final GameLeftHud hud;
  
	ShowSecondPanelTask(GameLeftHud hud, InjectorBase injector) {
		super(injector);
		this.hud = hud;
	}

	@Override
	protected void execute() {
		hud.foodAnimator.start();
	}
}
