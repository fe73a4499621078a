/*
 * Tutorial step that either skips straight to a7 or points the player at the feed tab. It skips
 * when the unnamed count equals the creature count or the screen is already in feed mode.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.modes.ScreenMode;

import java.util.EnumSet;

class FeedTabHandler extends TutorialStep {
	final TutorialStepRegistry registry;
	private final TutorialManager manager;

	FeedTabHandler(TutorialStepRegistry owner, TutorialManager app) {
		registry = owner;
		manager = app;
	}

	@Override
	public void apply(TutorialState state, TutorialContext context) {
		if (state.getUnnamedCount() == state.getCreatureCount() || state.getMode() == ScreenMode.feed) {
			manager.hideArrow(false);
			manager.setCurrentStep(StepId.a7);
			manager.setElapsed(context.getStartTime());
		} else {
			// Behaviours go in before the dialog so popup changes dismiss the arrow, HUD toggles
			// hide or re-point it and rearranges re-point it; the dialog's close task then moves
			// to a7.
			manager.setBehaviors(EnumSet.of(TutorialBehavior.closeOnPopupChanged, TutorialBehavior.toggleOnHudChanged,
					TutorialBehavior.reshowOnRearrange));
			registry.game.getActivityInjector().getDialogs()
					.show(R.string.tutorial_g, new FeedTabTask(this, registry.game, manager, context));
			manager.pointArrowAt(R.id.lowerhud_tabButtonFeed, false);
		}
	}
}
