/*
 * Tutorial condition for the getMoney screen. Unlike most conditions here it does not test for an
 * own tank. It needs more than 2 coins, a usable tank and premium status, all read from tutorial
 * state.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class GetMoneyCondition extends Condition
{
	final HabitatKind owner;

	GetMoneyCondition(HabitatKind owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean check(TutorialState tutorialState, Object... params)
	{
		boolean result = tutorialState.getSelectedScreen() == ScreenType.getMoney
					  && tutorialState.getCoins() > 2
					  && tutorialState.canUseTank()
					  && tutorialState.isPremium();
		return result;
	};
}
