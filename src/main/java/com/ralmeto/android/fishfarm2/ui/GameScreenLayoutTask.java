/*
 * Starts three view fades on the game screen: the overlay above GL fades out, the game frame fades
 * in, and the coins-collect view fades out.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;

class GameScreenLayoutTask extends Task {
	
	final GameScreen screen;
	
	GameScreenLayoutTask(GameScreen mScreen,InjectorBase context){
		super(context);
		this.screen=mScreen;
	}
	

	@Override
	protected void execute() {

		ViewUtils.fadeOut(context, screen.overlayAboveGl, null, null);
		// The hide and legend tasks are passed to the fades, and both reach the screen through
		// this task's screen field.
		ViewUtils.fadeIn(context, screen.gameFrame, null, new GameScreenHideTask(this,context));
		ViewUtils.fadeOut(context, screen.coinsCollect, null, new GameScreenLegendTask(this,context));


	}
}
