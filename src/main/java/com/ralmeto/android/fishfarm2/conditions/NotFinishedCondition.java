/*
 * Tutorial condition that holds when there is an own tank, at least 5 coins, and sound is disabled
 * in the tutorial state.
 */
package com.ralmeto.android.fishfarm2.conditions;

class NotFinishedCondition extends Condition
{
	final HabitatKind owner;

	NotFinishedCondition(HabitatKind owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean check(TutorialState tutorialState, Object... params)
	{
		boolean result = tutorialState.getOwnTank() != null
				      && tutorialState.getCoins() >= 5
				      && !tutorialState.isSoundEnabled();
		return result;
	};
}
