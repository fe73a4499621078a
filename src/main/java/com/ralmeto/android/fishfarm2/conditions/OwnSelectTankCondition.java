/*
 * Tutorial condition for the select-tank screen in ownSelect mode when the select tank is already
 * owned. It needs no fresh items and at least 3 items in total.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;
import com.ralmeto.android.fishfarm2.ui.screens.TankMode;

class OwnSelectTankCondition extends Condition
{
	final HabitatKind owner;
	private final InjectorBase injector;

	OwnSelectTankCondition(HabitatKind owner, InjectorBase injector)
	{
		this.owner = owner;
		this.injector = injector;
	}

	@Override
	public boolean check(TutorialState tutorialState, Object... params)
	{
		// params must hold a TankMode first. The cast runs before any test, so an empty array
		// throws.
		TankMode mode = (TankMode)params[0];
		// This differs from OwnSelectTankPremiumCondition only in the owned flag, so for the same
		// inputs at most one of the two is true. Example: a fresh count of 0 with a total of 2
		// gives false, and a total of 3 gives true.
		boolean result = tutorialState.getOwnTank() != null
					  && mode == TankMode.ownSelect
				      && tutorialState.getSelectedScreen() == ScreenType.selectTank
				      && this.injector.getActivityInjector().getGameState().getProgress().getOwnership().isSelectTankOwned()
				      && tutorialState.getFreshCount() == 0
				      && tutorialState.getTotalCount() >= 3;
		return result;
	};
}
