/*
 * Same test as the own-select hint, but it needs a total count above 3 instead of at least 2. A
 * count of 3 passes the other hint but not this one.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;
import com.ralmeto.android.fishfarm2.ui.screens.TankMode;

class SelectTankHint extends Condition {
	final HabitatKind owner;

	SelectTankHint(HabitatKind owner) {
		this.owner = owner;
	}

	@Override
	public boolean check(TutorialState condHints, Object... args) {
		// args[0] is cast before any test runs, so it must exist and be a TankMode or null.
		TankMode others = (TankMode) args[0];
		return condHints.getOwnTank() != null && others == TankMode.ownSelect
				&& condHints.getSelectedScreen() == ScreenType.selectTank
				&& condHints.getTotalCount() > 3;
	}
}
