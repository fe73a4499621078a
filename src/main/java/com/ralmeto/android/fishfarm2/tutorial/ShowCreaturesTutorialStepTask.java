/*
 * Close task of the creatures-icon dialog. When run it moves the tutorial to a4 and restamps the
 * step timer from the shared context's start time as it stands at that moment, so a4's waiting
 * starts from there.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ShowCreaturesTutorialStepTask extends Task {

	final ShowCreaturesTutorialHandler handler;
	private final TutorialManager manager;
	private final TutorialContext context3;

	ShowCreaturesTutorialStepTask(ShowCreaturesTutorialHandler showCreaturesTutorialHandler, InjectorBase gameHandler,
			TutorialManager manager, TutorialContext context) {

		super(gameHandler);
		this.handler = showCreaturesTutorialHandler;
		this.manager = manager;
		context3 = context;
	}

	@Override
	protected void execute() {
		manager.setCurrentStep(StepId.a4);
		manager.setElapsed(context3.getStartTime());
	}
}
