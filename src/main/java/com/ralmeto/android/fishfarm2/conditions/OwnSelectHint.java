/*
 * Matches the select-tank screen in own-select mode when there is an own tank and the total count
 * is at least 2. The mode arrives in args.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;
import com.ralmeto.android.fishfarm2.ui.screens.TankMode;

class OwnSelectHint extends Condition {
	final HabitatKind owner;

	OwnSelectHint(HabitatKind owner) {
		this.owner = owner;
	}

	@Override
	public boolean check(TutorialState condHints, Object... args) {
		// This cast runs before the own-tank test, so args always needs a first element that is a
		// TankMode or null.
		TankMode others = (TankMode) args[0];
		return condHints.getOwnTank() != null && others == TankMode.ownSelect
				&& condHints.getSelectedScreen() == ScreenType.selectTank
				&& condHints.getTotalCount() >= 2;
	}

}
