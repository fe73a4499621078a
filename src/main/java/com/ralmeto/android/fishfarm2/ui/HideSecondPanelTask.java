/*
 * Task that hides the food panel by stopping the food animator and then making the food container
 * invisible.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.view.View;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class HideSecondPanelTask extends Task {
  final GameLeftHud hud;
  
  HideSecondPanelTask(GameLeftHud hud, InjectorBase injector) {
		super(injector);
		this.hud = hud;
	}

	@Override
	protected void execute() {
		hud.foodAnimator.stop();
		// INVISIBLE keeps the container's layout space, unlike GONE.
		hud.foodContainer.setVisibility(View.INVISIBLE);
	}
}
