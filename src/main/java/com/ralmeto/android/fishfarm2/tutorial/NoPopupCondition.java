/*
 * Condition that holds whenever the tutorial state reports no primary screen open; it gates
 * leaving the start step.
 */
package com.ralmeto.android.fishfarm2.tutorial;

class NoPopupCondition extends TutorialCondition {
	final TutorialStepRegistry registry;

	NoPopupCondition(TutorialStepRegistry owner) {
		registry = owner;
	}

	@Override
	public boolean isSatisfied(TutorialState state, TutorialContext context) {
		return state.getPrimaryScreen() == null;
	}
}
