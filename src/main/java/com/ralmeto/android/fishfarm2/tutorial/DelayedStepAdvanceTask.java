/*
 * Task that, when executed, moves the tutorial to step a2 and restamps the step timer from the
 * context's start time. The context object is shared and overwritten by the manager, so the time
 * is read when the task runs.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class DelayedStepAdvanceTask extends Task {

	final FirstCreatureStep handler;
	private final TutorialManager manager;
	private final TutorialContext context2;

	DelayedStepAdvanceTask(FirstCreatureStep firstCreatureStep, InjectorBase gameHandler, TutorialManager manager, TutorialContext context) {

		super(gameHandler);
		this.handler = firstCreatureStep;
		this.manager = manager;
		context2 = context;
	}

	@Override
	protected void execute() {
		manager.setCurrentStep(StepId.a2);
		manager.setElapsed(context2.getStartTime());
	}
}
