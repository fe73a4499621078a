/*
 * Close task for the text e dialog: when run it sets the current step to a5 and restamps the step
 * timer from the shared context's start time, so a5's timing begins there.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ShowStepTask extends Task {

	final ShowStepHandler handler;
	private final TutorialManager manager;
	private final TutorialContext context4;

	ShowStepTask(ShowStepHandler showStepHandler, InjectorBase gameHandler, TutorialManager manager, TutorialContext context) {

		super(gameHandler);
		this.handler = showStepHandler;
		this.manager = manager;
		context4 = context;
	}

	@Override
	protected void execute() {
		manager.setCurrentStep(StepId.a5);
		manager.setElapsed(context4.getStartTime());
	}
}
