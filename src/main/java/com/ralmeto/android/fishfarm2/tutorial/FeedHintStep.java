/*
 * Tutorial step that shows the feed hint while the unnamed count differs from the creature count,
 * and leaves FeedHintAction to move to step a8. When the two counts already match it moves to a8
 * at once. The arrow is hidden in both cases.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.R;

class FeedHintStep extends TutorialStep {
	private final TutorialStepRegistry registry;
	private final TutorialManager manager;
	
	FeedHintStep(TutorialStepRegistry registry, TutorialManager manager) {
		super();
		this.registry = registry;
		this.manager = manager;
	}

	@Override
	public void apply(TutorialState state, TutorialContext tutorialContext) {
		if (state.getUnnamedCount() != state.getCreatureCount()) {
			registry.game.getSession().getDialogs().showMessage(R.string.tutorial_h, new FeedHintAction(this, registry.game, manager, tutorialContext));
		}
		else {
			manager.setCurrentStep(StepId.a8);
			manager.setElapsed(tutorialContext.getStartTime());
		}
		manager.hideArrow(false);
	}
}
