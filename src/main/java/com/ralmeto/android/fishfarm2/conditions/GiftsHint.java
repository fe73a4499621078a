/*
 * Matches the gifts screen for a premium player with an own tank, but only while the tutorial
 * state reports it is animating. args is ignored.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class GiftsHint extends Condition {
	final HabitatKind owner;

	GiftsHint(HabitatKind owner) {
		this.owner = owner;
	}

	@Override
	public boolean check(TutorialState condHints, Object... args) {
		return condHints.getOwnTank() != null && condHints.getSelectedScreen() == ScreenType.gifts
				&& condHints.isPremium() && condHints.isAnimating();
	}

}
