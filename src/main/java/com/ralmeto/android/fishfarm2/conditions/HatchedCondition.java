/*
 * Tutorial condition that holds when there is an own tank and the fish passed in the first
 * parameter has reached the hatched life stage.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.fish.LifeStage;

class HatchedCondition extends Condition
{
	final HabitatKind owner;

	HatchedCondition(HabitatKind owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean check(TutorialState tutorialState, Object... params)
	{
		// params must hold a FishEntity first. The cast runs before the tank test, so an empty
		// array or another type throws.
		FishEntity fish = (FishEntity)params[0];
		boolean result = tutorialState.getOwnTank() != null
					  && fish.getFishData().getLifeStage() == LifeStage.hatched;
		return result;
	};
}
