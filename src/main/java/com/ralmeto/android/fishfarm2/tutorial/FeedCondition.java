/*
 * Condition met when feed mode is active and no primary screen is open, or when the unnamed count
 * equals the creature count whatever the screen or mode. For example, counts of 3 and 3 pass at
 * once.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.modes.ScreenMode;

class FeedCondition extends TutorialCondition {
	private final TutorialStepRegistry registry;
	
	FeedCondition(TutorialStepRegistry registry) {
		super();
		this.registry = registry;
	}
	
	@Override
	public boolean isSatisfied(TutorialState state, TutorialContext tutorialContext) {
		return (state.getPrimaryScreen() == null && state.getMode() == ScreenMode.feed) ||
			state.getUnnamedCount() == state.getCreatureCount();
	}
}
