/*
 * Matches the skills screen with an own tank when gems are at most 1 and coins are above 5. For
 * example, 6 coins with 0 gems passes, while 5 coins does not.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class SkillsHint extends Condition {

	final HabitatKind owner;

	SkillsHint(HabitatKind owner) {
		this.owner = owner;
	}

	@Override
	public boolean check(TutorialState condHints, Object... args) {
		return condHints.getOwnTank() != null && condHints.getSelectedScreen() == ScreenType.skills
				&& condHints.getGems() <= 1 && condHints.getCoins() > 5;
	}

}
