/*
 * Task attached to the zero-egg hint message. When run, it sets the tutorial's current step to a11
 * and its elapsed time from the context start time. These are the same two calls ZeroCountHintStep
 * makes when eggs already exist.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ZeroCountHintAction extends Task {
	private final ZeroCountHintStep step;
	private final TutorialManager manager;
	private final TutorialContext tutorialContext;

	ZeroCountHintAction(ZeroCountHintStep step, InjectorBase game, TutorialManager manager, TutorialContext tutorialContext) {
		super(game);
		this.step = step;
		this.manager = manager;
		this.tutorialContext = tutorialContext;
	}

	@Override
	protected void execute() {
		manager.setCurrentStep(StepId.a11);
		manager.setElapsed(tutorialContext.getStartTime());
	}
}
