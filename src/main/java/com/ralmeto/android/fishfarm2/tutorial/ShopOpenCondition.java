/*
 * Condition met when the shop is the primary screen with no popup over it, or when any egg exists.
 * Owning one egg satisfies it even outside the shop.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class ShopOpenCondition extends TutorialCondition {
	private final TutorialStepRegistry registry;
	
	ShopOpenCondition(TutorialStepRegistry registry) {
		super();
		this.registry = registry;
	}
	

	@Override
	public boolean isSatisfied(TutorialState state, TutorialContext tutorialContext) {
		return (state.getPrimaryScreen() == ScreenType.shop && !state.isPopupOpen()) ||
			state.getEggCount() > 0;
	}
}
