/*
 * Task that, when run, tells the lower HUD's transition queue to hide; it holds nothing but the
 * HUD reference.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class GameLowerHudHideTask extends Task {
	
	final GameLowerHUD hud;
	
	GameLowerHudHideTask(GameLowerHUD mHUD,InjectorBase context){
		super(context);
		this.hud=mHUD;
	}

	@Override
	protected void execute() {
		hud.transitionQueue.hide();
	}

}
