/*
 * Tutorial condition that is met once the state's unnamed count reaches two: counts 0 and 1 fail,
 * and 2 or more pass.
 */
package com.ralmeto.android.fishfarm2.tutorial;

class CountCondition extends TutorialCondition {
	private final TutorialStepRegistry registry;
	
	CountCondition(TutorialStepRegistry registry) {
		super();
		this.registry = registry;
	}
	

	@Override
	public boolean isSatisfied(TutorialState state, TutorialContext tutorialContext) {	
		return state.getUnnamedCount() >= 2;
	}
}
