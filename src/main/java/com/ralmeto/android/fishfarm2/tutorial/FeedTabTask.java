/*
 * Close task for the feed-tab dialog: when run it sets the current step to a7 and restamps the
 * step timer from the shared context's start time, so a7's timing begins there.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class FeedTabTask extends Task {

	final FeedTabHandler handler;
	private final TutorialManager manager;
	private final TutorialContext context5;

	FeedTabTask(FeedTabHandler feedTabHandler, InjectorBase gameHandler, TutorialManager manager, TutorialContext context) {

		super(gameHandler);
		this.handler = feedTabHandler;
		this.manager = manager;
		context5 = context;
	}

	@Override
	protected void execute() {
		manager.setCurrentStep(StepId.a7);
		manager.setElapsed(context5.getStartTime());
	}
}
