/*
 * Task handed to the coins-collect fade-out; when run, it calls onPause on the coins-collect view,
 * reaching it through the layout task's screen.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class GameScreenLegendTask extends Task {
	
	final  GameScreenLayoutTask layoutTask;
	
	GameScreenLegendTask(GameScreenLayoutTask mLayoutTask,InjectorBase context){
		super(context);
		this.layoutTask=mLayoutTask;
	}
	

	@Override
	protected void execute() {
		layoutTask.screen.coinsCollect.onPause();

	}
}
