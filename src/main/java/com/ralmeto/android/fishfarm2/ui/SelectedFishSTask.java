/*
 * Task that slides the edit panel in, only when the HUD screen mode equals the mode it was built
 * with. Unlike SelectedFishRTask, it ignores the screen stack.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.modes.ScreenMode;
import com.ralmeto.android.fishfarm2.task.Task;

class SelectedFishSTask extends Task {
	/**
	 * This is compared by identity (==) with the current screen mode.
	 */
	private final ScreenMode selectedFish;
  final GameLeftHud hud;
  
	SelectedFishSTask(GameLeftHud hud, InjectorBase injector, ScreenMode selectedFish) {
		super(injector);
		this.hud = hud;
		this.selectedFish = selectedFish;
	}

	@Override
	protected void execute() {
		if (context.getGame().getModel().getHudState().getScreenMode().get() == selectedFish) {
			hud.slideEditIn();
		}
	}
}
