/*
 * Condition met when no primary screen is open and the minusClamped start/end difference is more
 * than 2000 ms, or when any creature exists whatever the screen or time.
 */
package com.ralmeto.android.fishfarm2.tutorial;

class ShopOrMoneyCondition extends TutorialCondition {
	private final TutorialStepRegistry registry;
	
	ShopOrMoneyCondition(TutorialStepRegistry registry) {
		super();
		this.registry = registry;
	}
	

	@Override
	public boolean isSatisfied(TutorialState state, TutorialContext tutorialContext) {	
		return (state.getPrimaryScreen() == null && tutorialContext.getStartTime().minusClamped(tutorialContext.getEndTime(), true).getMillis() > 2000) ||
			state.getCreatureCount() > 0;
	}
}
