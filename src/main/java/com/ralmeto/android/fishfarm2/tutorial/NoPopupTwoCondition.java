/*
 * Holds when no primary screen is open and the creature count is at least two; it gates leaving
 * step a5.
 */
package com.ralmeto.android.fishfarm2.tutorial;

class NoPopupTwoCondition extends TutorialCondition {
	final TutorialStepRegistry registry;

	NoPopupTwoCondition(TutorialStepRegistry owner) {
		registry = owner;
	}

	@Override
	public boolean isSatisfied(TutorialState state, TutorialContext context) {
		return state.getPrimaryScreen() == null && state.getCreatureCount() >= 2;
	}
}
