/*
 * Matches the shop screen when there is an own tank, the fresh and salt counts are both positive,
 * and the GUI cache holds the deco or creature item category. A zero in either count blocks the
 * hint.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.ui.popup.ItemCategory;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class ShopBrowseHint extends Condition {
	final HabitatKind owner;

	ShopBrowseHint(HabitatKind owner) {
		this.owner = owner;
	}

	@Override
	public boolean check(TutorialState condHints, Object... args) {
		return condHints.getOwnTank() != null && condHints.getSelectedScreen() == ScreenType.shop
				&& condHints.getFreshCount() > 0
				&& condHints.getSaltCount() > 0
				&& (condHints.getGuiCache() == ItemCategory.deco || condHints.getGuiCache() == ItemCategory.creature);
	}

}
