/*
 * Tutorial condition that holds once there is an own tank and at least one coin.
 */
package com.ralmeto.android.fishfarm2.conditions;

class LevelOneCondition extends Condition
{
	final HabitatKind owner;

	LevelOneCondition(HabitatKind owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean check(TutorialState tutorialState, Object... params)
	{
		boolean result = tutorialState.getOwnTank() != null
					  && tutorialState.getCoins() >= 1;
		return result;
	};
}
