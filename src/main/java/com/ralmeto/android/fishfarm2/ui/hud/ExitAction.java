/*
 * A task that ends the game by finishing the current activity. BackPressHandler passes it to the
 * exit dialog.
 */
package com.ralmeto.android.fishfarm2.ui.hud;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ExitAction extends Task {
	
	final BackPressHandler owner;
	
	ExitAction(final BackPressHandler owner,final InjectorBase game) {
		super(game);		
		this.owner = owner;
	}
	
	@Override
	protected void execute() {
    	context.getActivityInjector().getActivity().finish();
	}

}
