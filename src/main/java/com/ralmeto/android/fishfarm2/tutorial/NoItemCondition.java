/*
 * Condition met when no primary screen is open and the egg count is at least one; an open screen
 * blocks it however many eggs exist.
 */
package com.ralmeto.android.fishfarm2.tutorial;

class NoItemCondition extends TutorialCondition {
	private final TutorialStepRegistry registry;
	
	NoItemCondition(TutorialStepRegistry registry) {
		super();
		this.registry = registry;
	}
	

	@Override
	public boolean isSatisfied(TutorialState state, TutorialContext tutorialContext) {
		return state.getPrimaryScreen() == null &&
			state.getEggCount() >= 1;
	}
}
