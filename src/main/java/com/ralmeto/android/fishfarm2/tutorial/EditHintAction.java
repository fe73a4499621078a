/*
 * Task attached to the edit-mode hint message. When run, it sets the tutorial's current step to
 * a13 and its elapsed time from the context start time. These are the same two calls EditHintStep
 * makes directly when the player is already in edit mode.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class EditHintAction extends Task {
	private final EditHintStep step;
	private final TutorialManager manager;
	private final TutorialContext tutorialContext;

	EditHintAction(EditHintStep step, InjectorBase game, TutorialManager manager, TutorialContext tutorialContext) {
		super(game);
		this.step = step;
		this.manager = manager;
		this.tutorialContext = tutorialContext;
	}

	@Override
	protected void execute() {
		manager.setCurrentStep(StepId.a13);
		manager.setElapsed(tutorialContext.getStartTime());
	}
}
