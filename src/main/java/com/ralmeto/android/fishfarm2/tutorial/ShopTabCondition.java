/*
 * Holds when the shop is the primary screen with no popup over it, or, whatever the screens show,
 * when there is more than one creature.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class ShopTabCondition extends TutorialCondition {
	final TutorialStepRegistry registry;

	ShopTabCondition(TutorialStepRegistry owner) {
		registry = owner;
	}

	@Override
	public boolean isSatisfied(TutorialState state, TutorialContext context) {
		return state.getPrimaryScreen() == ScreenType.shop && !state.isPopupOpen() || state.getCreatureCount() > 1;
	}
}
