/*
 * Tutorial step that shows a hint message only while the egg count is zero, and leaves
 * ZeroCountHintAction to move to step a11. With one or more eggs it moves to a11 at once without a
 * message. The arrow is hidden in both cases.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.R;

class ZeroCountHintStep extends TutorialStep {
	private final TutorialStepRegistry registry;
	private final TutorialManager manager;
	
	ZeroCountHintStep(TutorialStepRegistry registry, TutorialManager manager) {
		super();
		this.registry = registry;
		this.manager = manager;
	}

	@Override
	public void apply(TutorialState state, TutorialContext tutorialContext) {
		if (state.getEggCount() == 0) {
			registry.game.getSession().getDialogs().showMessage(R.string.tutorial_k, new ZeroCountHintAction(this, registry.game, manager, tutorialContext));
		}
		else {
			manager.setCurrentStep(StepId.a11);
			manager.setElapsed(tutorialContext.getStartTime());
		}
		manager.hideArrow(false);
	}
}
