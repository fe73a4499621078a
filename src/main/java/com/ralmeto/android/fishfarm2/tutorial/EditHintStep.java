/*
 * Tutorial step that leads the player into edit mode. Outside edit mode it shows a message whose
 * task moves to step a13, points the arrow at the edit tab button and sets three behaviors on the
 * manager. When the player is already in edit mode it hides the arrow and moves to a13 at once.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.modes.ScreenMode;

import java.util.EnumSet;

class EditHintStep extends TutorialStep {
	private final TutorialStepRegistry registry;
	private final TutorialManager manager;
	
	EditHintStep(TutorialStepRegistry registry, TutorialManager manager) {
		super();
		this.registry = registry;
		this.manager = manager;
	}

	@Override
	public void apply(TutorialState state, TutorialContext tutorialContext) {
		if (state.getMode() != ScreenMode.edit) {
			registry.game.getSession().getDialogs().showMessage(R.string.tutorial_m, new EditHintAction(this, registry.game, manager, tutorialContext));
			manager.pointArrowAt(R.id.lowerhud_tabButtonEdit, false);
			manager.setBehaviors(EnumSet.of(
					TutorialBehavior.closeOnPopupChanged, TutorialBehavior.toggleOnHudChanged, TutorialBehavior.reshowOnRearrange));
		}
		else {
			// No message is shown on this path; the arrow is hidden and the two calls from
			// EditHintAction run right away.
			manager.hideArrow(false);
			manager.setCurrentStep(StepId.a13);
			manager.setElapsed(tutorialContext.getStartTime());
		}
	}
}
