/*
 * Task attached to the items hint message. When run, it sets the tutorial's current step to a10
 * and its elapsed time from the context start time, so the tutorial moves on only after the
 * message is acted on.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ItemsHintAction extends Task {
	private final ItemsHintStep step;
	private final TutorialManager manager;
	private final TutorialContext tutorialContext;

	ItemsHintAction(ItemsHintStep step, InjectorBase game, TutorialManager manager, TutorialContext tutorialContext) {
		super(game);
		this.step = step;
		this.manager = manager;
		this.tutorialContext = tutorialContext;
	}

	@Override
	protected void execute() {
		manager.setCurrentStep(StepId.a10);
		manager.setElapsed(tutorialContext.getStartTime());
	}
}
