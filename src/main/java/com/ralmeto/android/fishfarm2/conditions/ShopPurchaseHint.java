/*
 * Matches the shop screen with an own tank when the total count is at least 4 and notifications
 * are disabled in the tutorial state. args is ignored.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class ShopPurchaseHint extends Condition {
	final HabitatKind owner;

	ShopPurchaseHint(HabitatKind owner) {
		this.owner = owner;
	}

	@Override
	public boolean check(TutorialState condHints, Object... args) {
		return condHints.getOwnTank() != null && condHints.getSelectedScreen() == ScreenType.shop
				&& condHints.getTotalCount() >= 4 && !condHints.isNotificationsEnabled();
	}

}
