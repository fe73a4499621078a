/*
 * Time-only condition that is met once the minusClamped start/end difference is more than 2000 ms:
 * 2001 passes and 2000 does not.
 */
package com.ralmeto.android.fishfarm2.tutorial;

class MoneyCondition extends TutorialCondition {
	private final TutorialStepRegistry registry;
	
	MoneyCondition(TutorialStepRegistry registry) {
		super();
		this.registry = registry;
	}
	

	@Override
	public boolean isSatisfied(TutorialState state, TutorialContext tutorialContext) {	
		return tutorialContext.getStartTime().minusClamped(tutorialContext.getEndTime(), true).getMillis() > 2000;
	}
}
