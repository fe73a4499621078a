/*
 * Tutorial step that always shows the items hint message, points the arrow at the items icon in
 * the upper status bar, and sets the close, toggle and reshow behaviors. Unlike the feed and egg
 * hint steps it has no branch, and it never changes the step itself; ItemsHintAction moves to a10.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.R;

import java.util.EnumSet;

class ItemsHintStep extends TutorialStep {
	private final TutorialStepRegistry registry;
	private final TutorialManager manager;
	
	ItemsHintStep(TutorialStepRegistry registry, TutorialManager manager) {
		super();
		this.registry = registry;
		this.manager = manager;
	}

	@Override
	public void apply(TutorialState state, TutorialContext tutorialContext) {
		registry.game.getSession().getDialogs().showMessage(R.string.tutorial_j, new ItemsHintAction(this, registry.game, manager, tutorialContext));
		manager.pointArrowAt(R.id.upperstatusright_iconitems, true);
		manager.setBehaviors(EnumSet.of(
				TutorialBehavior.closeOnPopupChanged, TutorialBehavior.toggleOnHudChanged, TutorialBehavior.reshowOnRearrange));
	}
}
