/*
 * Step applied at a3. With exactly one creature it installs the arrow behaviours, shows tutorial
 * text d, whose close task moves to a4, and points a vertical arrow at the creatures icon.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.R;

import java.util.EnumSet;

class ShowCreaturesTutorialHandler extends TutorialStep {
	final TutorialStepRegistry registry;
	private final TutorialManager manager;

	ShowCreaturesTutorialHandler(TutorialStepRegistry owner, TutorialManager app) {
		registry = owner;
		manager = app;
	}

	@Override
	public void apply(TutorialState state, TutorialContext context) {
		if (state.getCreatureCount() == 1) {
			manager.setBehaviors(EnumSet.of(TutorialBehavior.closeOnPopupChanged, TutorialBehavior.toggleOnHudChanged,
					TutorialBehavior.reshowOnRearrange));
			registry.game.getActivityInjector().getDialogs()
					.show(R.string.tutorial_d, new ShowCreaturesTutorialStepTask(this, registry.game, manager, context));
			manager.pointArrowAt(R.id.upperstatusright_iconcreatures, true);
		} else {
			manager.hideArrow(false);
			manager.setCurrentStep(StepId.a4);
			manager.setElapsed(context.getStartTime());
		}
	}
}
