/*
 * Tutorial condition that holds with an own tank, no upgrades yet recorded in the tutorial steps,
 * and at least 9 coins. After the first upgrade the count is no longer 0, so it stays false.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

class ZeroUpgradeCondition extends Condition
{
	final HabitatKind owner;
	private final InjectorBase injector;

	ZeroUpgradeCondition(HabitatKind owner, InjectorBase injector)
	{
		this.owner = owner;
		this.injector = injector;
	}

	@Override
	public boolean check(TutorialState tutorialState, Object... params)
	{
		boolean result = tutorialState.getOwnTank() != null
					  && this.injector.getActivityInjector().getGameState().getProgress().getTutorialSteps().getUpgradeCount() == 0
					  && tutorialState.getCoins() >= 9;
		return result;
	};
}
