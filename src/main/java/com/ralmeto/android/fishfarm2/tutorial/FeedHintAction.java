/*
 * Task attached to the feed hint message. When run, it sets the tutorial's current step to a8 and
 * its elapsed time from the context start time. These are the same two calls FeedHintStep makes
 * when it skips the message.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class FeedHintAction extends Task {
	private final FeedHintStep step;
	private final TutorialManager manager;
	private final TutorialContext tutorialContext;

	FeedHintAction(FeedHintStep step, InjectorBase game, TutorialManager manager, TutorialContext tutorialContext) {
		super(game);
		this.step = step;
		this.manager = manager;
		this.tutorialContext = tutorialContext;
	}

	@Override
	protected void execute() {
		manager.setCurrentStep(StepId.a8);
		manager.setElapsed(tutorialContext.getStartTime());
	}
}
