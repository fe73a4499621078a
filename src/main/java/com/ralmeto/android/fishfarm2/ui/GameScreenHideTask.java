/*
 * Task that the layout task hands to the game frame's fadeIn. When run, it sets the overlay above
 * the GL view to GONE, which removes the overlay from layout instead of only hiding it.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.view.View;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class GameScreenHideTask extends Task {
	
	final GameScreenLayoutTask layoutTask;
	
	GameScreenHideTask(GameScreenLayoutTask mLayoutTask,InjectorBase context){
		super(context);
		this.layoutTask=mLayoutTask;
	}

	@Override
	protected void execute() {
		layoutTask.screen.overlayAboveGl.setVisibility(View.GONE);

	}
}
