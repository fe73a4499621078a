/*
 * Task whose run slides the lower HUD panel in by calling slideInPanel; it can be queued like any
 * other Task.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class GameLowerHudRefreshTask extends Task {
	
	final GameLowerHUD hud;
	
	GameLowerHudRefreshTask(GameLowerHUD mHUD,InjectorBase injector){
		super(injector);
		this.hud=mHUD;
	}

	@Override
	protected void execute() {
		hud.slideInPanel();
	}

}
