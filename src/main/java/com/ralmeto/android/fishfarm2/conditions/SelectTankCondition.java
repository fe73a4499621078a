/*
 * Tutorial condition for the select-tank screen in ownSelect mode with an own tank and at least 2
 * items in total. It has no ownership or fresh-count test.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;
import com.ralmeto.android.fishfarm2.ui.screens.TankMode;

class SelectTankCondition extends Condition
{
	final HabitatKind owner;

	SelectTankCondition(HabitatKind owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean check(TutorialState tutorialState, Object... params)
	{
		// params must hold a TankMode first. An empty array or another type throws before any test
		// runs.
		TankMode mode = (TankMode)params[0];
		boolean result = tutorialState.getOwnTank() != null
					  && mode == TankMode.ownSelect
				      && tutorialState.getSelectedScreen() == ScreenType.selectTank
				      && tutorialState.getTotalCount() >= 2;
		return result;
	};
}
