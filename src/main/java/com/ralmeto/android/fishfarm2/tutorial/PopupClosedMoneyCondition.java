/*
 * Holds when no primary screen is open and more than 3000 ms have elapsed since the current step's
 * timestamp, as minusClamped computes it.
 */
package com.ralmeto.android.fishfarm2.tutorial;

class PopupClosedMoneyCondition extends TutorialCondition {
	final TutorialStepRegistry registry;

	PopupClosedMoneyCondition(TutorialStepRegistry owner) {
		registry = owner;
	}

	@Override
	public boolean isSatisfied(TutorialState state, TutorialContext context) {
		return state.getPrimaryScreen() == null
				&& context.getStartTime().minusClamped(context.getEndTime(), true).getMillis() > 3000;
	}
}
