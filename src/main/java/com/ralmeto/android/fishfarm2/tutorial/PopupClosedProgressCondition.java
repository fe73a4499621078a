/*
 * Holds once no primary screen is open and the creature count is at least one; it moves step a2 to
 * a3.
 */
package com.ralmeto.android.fishfarm2.tutorial;

class PopupClosedProgressCondition extends TutorialCondition {
	final TutorialStepRegistry registry;

	PopupClosedProgressCondition(TutorialStepRegistry owner) {
		registry = owner;
	}

	@Override
	public boolean isSatisfied(TutorialState state, TutorialContext context) {
		return state.getPrimaryScreen() == null && state.getCreatureCount() >= 1;
	}
}
