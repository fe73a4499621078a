/*
 * The same time test as MoneyCondition, but with a 3000 ms threshold and only while no primary
 * screen is open. For example, 3500 ms with any primary screen open fails.
 */
package com.ralmeto.android.fishfarm2.tutorial;

class MoneyThresholdCondition extends TutorialCondition {
	private final TutorialStepRegistry registry;
	
	MoneyThresholdCondition(TutorialStepRegistry registry) {
		super();
		this.registry = registry;
	}
	

	@Override
	public boolean isSatisfied(TutorialState state, TutorialContext tutorialContext) {
		return state.getPrimaryScreen() == null &&
			tutorialContext.getStartTime().minusClamped(tutorialContext.getEndTime(), true).getMillis() > 3000;
	}
}
