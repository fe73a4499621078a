/*
 * Matches the friends screen for a premium player with an own tank whose tutorial is done. All
 * four tests must hold, and args is ignored.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class FriendsHint extends Condition {

	final HabitatKind owner;

	FriendsHint(HabitatKind owner) {
		this.owner = owner;
	}

	@Override
	public boolean check(TutorialState condHints, Object... args) {
		return condHints.getOwnTank() != null && condHints.getSelectedScreen() == ScreenType.friends
				&& condHints.isPremium() && condHints.isTutorialDone();
	}
}
