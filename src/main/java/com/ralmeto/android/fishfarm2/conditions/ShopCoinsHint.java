/*
 * Matches the shop screen with an own tank when play time is above 1000 and session time is below
 * 50. Both bounds are strict, so exactly 1000 or 50 fails.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class ShopCoinsHint extends Condition {
	final HabitatKind owner;

	ShopCoinsHint(HabitatKind owner) {
		this.owner = owner;
	}

	@Override
	public boolean check(TutorialState condHints, Object... args) {
		return condHints.getOwnTank() != null && condHints.getSelectedScreen() == ScreenType.shop
				&& condHints.getPlayTime() > 1000L && condHints.getSessionTime() < 50L;
	}

}
