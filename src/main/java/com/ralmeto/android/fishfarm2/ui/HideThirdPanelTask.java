/*
 * Task that hides the edit panel by stopping the edit animator and then making the edit container
 * invisible.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.view.View;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class HideThirdPanelTask extends Task {
  final GameLeftHud hud;
  
  HideThirdPanelTask(GameLeftHud hud, InjectorBase injector) {
		super(injector);
		this.hud = hud;
	}

	@Override
	protected void execute() {
		hud.editAnimator.stop();
		// INVISIBLE keeps the container's layout space, unlike GONE.
		hud.editContainer.setVisibility(View.INVISIBLE);
	}
}
