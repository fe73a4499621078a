/*
 * Tutorial condition for the select-tank screen in ownSelect mode when the select tank is not yet
 * owned. It needs no fresh items and at least 3 items in total.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;
import com.ralmeto.android.fishfarm2.ui.screens.TankMode;

class OwnSelectTankPremiumCondition extends Condition
{
	final HabitatKind owner;
	private final InjectorBase injector;

	OwnSelectTankPremiumCondition(HabitatKind owner, InjectorBase injector)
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
		// The owned test is the reverse of the one in OwnSelectTankCondition, so the two never
		// both hold for the same state. A fresh count of 1 gives false whatever the total.
		boolean result = tutorialState.getOwnTank() != null
					  && mode == TankMode.ownSelect
					  && tutorialState.getSelectedScreen() == ScreenType.selectTank
					  && !this.injector.getActivityInjector().getGameState().getProgress().getOwnership().isSelectTankOwned()
					  && tutorialState.getFreshCount() == 0
					  && tutorialState.getTotalCount() >= 3;
		return result;
	};
}
