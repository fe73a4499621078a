/*
 * Task that shows the lower HUD by calling show on its transition queue; it is the counterpart of
 * the hide task, which calls hide.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class GameLowerHudShowTask extends Task {
	
	final GameLowerHUD hud;
	
	GameLowerHudShowTask(GameLowerHUD mHUD,InjectorBase context) {
		super(context);
		this.hud=mHUD;
	}

	@Override
	protected void execute() {
		hud.transitionQueue.show();		
	}

	

}
