/*
 * Task that slides the lower HUD panel out when run; it is the opposite of the refresh task, which
 * slides the panel in.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class GameLowerHudUpdateTask extends Task {
	
	final GameLowerHUD hud;
	
	GameLowerHudUpdateTask(GameLowerHUD mHUD,InjectorBase context){
		super(context);
		this.hud=mHUD;
	}

	@Override
	protected void execute() {
		hud.slideOutPanel();
	}

}
