/*
 * Task that slides the camera panel out of the left HUD in two cases: when the HUD screen mode
 * equals the mode it was built with, or when the UI screen stack holds a screen.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.modes.ScreenMode;
import com.ralmeto.android.fishfarm2.task.Task;

import java.util.Stack;

class SelectedFishNTask extends Task {
	private final ScreenMode selectedFish;
  final GameLeftHud hud;
  
	SelectedFishNTask(GameLeftHud hud, InjectorBase injector, ScreenMode selectedFish) {
		super(injector);
		this.hud = hud;
		this.selectedFish = selectedFish;
	}

	@Override
	protected void execute() {
		// also slides out while any screen is open
		if (context.getGame().getModel().getHudState().getScreenMode().get() == selectedFish
				|| !((Stack<?>) context.getGame().getUi().getScreenStack().get()).empty()) {
			// Example: if another mode is active but one screen is open, the panel still slides
			// out.
			hud.slideCameraOut();
		}
	}
}
