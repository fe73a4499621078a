/*
 * Step applied at a4. With exactly one creature it shows tutorial text e, whose close task moves
 * to a5, and leaves the arrow as it is; otherwise it dismisses the arrow and jumps to a5 at once.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.R;

class ShowStepHandler extends TutorialStep {
	final TutorialStepRegistry registry;
	private final TutorialManager manager;

	ShowStepHandler(TutorialStepRegistry owner, TutorialManager app) {
		registry = owner;
		manager = app;
	}

	@Override
	public void apply(TutorialState state, TutorialContext context) {
		if (state.getCreatureCount() == 1) {
			registry.game.getActivityInjector().getDialogs()
					.show(R.string.tutorial_e, new ShowStepTask(this, registry.game, manager, context));
		} else {
			manager.hideArrow(false);
			manager.setCurrentStep(StepId.a5);
			manager.setElapsed(context.getStartTime());
		}
	}
}
