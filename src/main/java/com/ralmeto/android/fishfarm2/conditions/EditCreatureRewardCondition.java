/*
 * Tutorial condition that needs no injector because every term comes from tutorial state. It holds
 * with an own tank, the editcreature screen selected, at least one unfinished item and more than 2
 * coins, so 3 coins or more.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class EditCreatureRewardCondition extends Condition
{
	final HabitatKind owner;

	EditCreatureRewardCondition(HabitatKind owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean check(TutorialState tutorialState, Object... params)
	{
		boolean result = tutorialState.getOwnTank() != null
				      && tutorialState.getSelectedScreen() == ScreenType.editcreature
				      && tutorialState.getUnfinishedCount() >= 1
				      && tutorialState.getCoins() > 2;
		return result;
	};
}
