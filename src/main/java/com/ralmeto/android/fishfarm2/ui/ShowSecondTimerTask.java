/*
 * Task that makes the food container visible without starting its animator. It reverses only the
 * visibility half of HideSecondPanelTask.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.view.View;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ShowSecondTimerTask extends Task {
  final GameLeftHud hud;
  
	ShowSecondTimerTask(GameLeftHud hud, InjectorBase injector) {
		super(injector);
		this.hud = hud;
	}

	@Override
	protected void execute() {
		hud.foodContainer.setVisibility(View.VISIBLE);
	}
}
