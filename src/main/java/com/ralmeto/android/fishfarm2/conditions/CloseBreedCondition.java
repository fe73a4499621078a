/*
 * Tutorial condition that holds when the player has an own tank, capacity is at least 75, and the
 * closeBreed shop setting is true.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.settings.SettingItem;

class CloseBreedCondition extends Condition
{
	final HabitatKind owner;
	private final InjectorBase injector;

	CloseBreedCondition(HabitatKind owner, InjectorBase injector)
	{
		this.owner = owner;
		this.injector = injector;
	}

	@Override
	public boolean check(TutorialState tutorialState, Object... params)
	{
		// The && chain stops at the first false term, so the settings lookup only runs after the
		// tank and capacity tests pass. The setting value is unboxed from Boolean and must not be
		// null.
		boolean result = tutorialState.getOwnTank() != null
					  && tutorialState.getCapacity() >= 75
					  && (Boolean)this.injector.getActivityInjector().getGameState().getProgress().getShopSettings().get(SettingItem.closeBreed).getValue();
		return result;
	};
}
