/*
 * Task that makes the edit container visible without starting its animator. It reverses only the
 * visibility half of HideThirdPanelTask.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.view.View;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ShowThirdTimerTask extends Task {
  final GameLeftHud hud;
  
	ShowThirdTimerTask(GameLeftHud hud, InjectorBase injector) {
		super(injector);
		this.hud = hud;
	}

	@Override
	protected void execute() {
		hud.editContainer.setVisibility(View.VISIBLE);
	}
}
