/*
 * A task that refreshes the screen on top of the screen stack when the task runs. BackPressHandler
 * passes it along when it closes the top screen.
 */
package com.ralmeto.android.fishfarm2.ui.hud;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenEntry;

import java.util.Stack;

class RefreshHudAction extends Task {
	
	final BackPressHandler owner;
	
	RefreshHudAction(final BackPressHandler owner,final InjectorBase game) {
		super(game);
		this.owner = owner;
	}

	/**
	 * Stack.peek throws EmptyStackException if no screen is left on the stack when this task runs.
	 */
	@Override
	protected void execute() {
		((ScreenEntry) ((Stack<?>) context.getActivityInjector().getScreenManager().getScreenStack().getValue()).peek()).getScreen().refresh();
	}
}
