package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.aquarium.Ownership;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class GameLowerHudOwnTask extends Task {
	
	final GameLowerHUD hud;
	

	GameLowerHudOwnTask(GameLowerHUD mHUD, InjectorBase context) {
		super(context);
		this.hud=mHUD;
	}

	/**
	 * Visibility is set for own ownership first; then the hidden panel slides back in with it.
	 */
	@Override
	protected void execute() {

		hud.updateVisibility(Ownership.own);
		hud.togglePanel();

	}

}
