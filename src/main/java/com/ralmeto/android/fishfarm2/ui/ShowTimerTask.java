/*
 * Task that makes the camera container visible without starting its animator. It reverses only the
 * visibility half of HideFishPanelTask.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.view.View;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ShowTimerTask extends Task {
  final GameLeftHud hud;
  
	ShowTimerTask(GameLeftHud hud, InjectorBase injector) {
		super(injector);
		this.hud = hud;
	}

	@Override
	protected void execute() {
		hud.cameraContainer.setVisibility(View.VISIBLE);
	}
}
