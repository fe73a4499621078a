/*
 * Holds when no primary screen is open and more than 5000 ms have passed since the step's
 * timestamp, as minusClamped computes it.
 */
package com.ralmeto.android.fishfarm2.tutorial;

class NoPopupMoney5000Condition extends TutorialCondition {
	final TutorialStepRegistry registry;

	NoPopupMoney5000Condition(TutorialStepRegistry owner) {
		registry = owner;
	}

	@Override
	public boolean isSatisfied(TutorialState state, TutorialContext context) {
		return state.getPrimaryScreen() == null
				&& context.getStartTime().minusClamped(context.getEndTime(), true).getMillis() > 5000;
	}
}
