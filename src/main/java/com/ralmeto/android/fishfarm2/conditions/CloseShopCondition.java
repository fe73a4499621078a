/*
 * Tutorial condition that holds when there is an own tank, the minimum capacity is at least 75,
 * and all four close-shop settings are true: background, gravel, deco and creature.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.settings.SettingItem;

class CloseShopCondition extends Condition
{
	final HabitatKind owner;
	private final InjectorBase injector;

	CloseShopCondition(HabitatKind owner, InjectorBase injector)
	{
		this.owner = owner;
		this.injector = injector;
	}

	@Override
	public boolean check(TutorialState tutorialState, Object... params)
	{
		// With a minimum capacity of 74 the result is false before any setting is read. If any one
		// of the four settings is false, the whole result is false, and each value is unboxed from
		// Boolean.
		boolean result = tutorialState.getOwnTank() != null
					  && tutorialState.getMinCapacity() >= 75
					  && (Boolean)this.injector.getActivityInjector().getGameState().getProgress().getShopSettings().get(SettingItem.closeShopBackground).getValue()
					  && (Boolean)this.injector.getActivityInjector().getGameState().getProgress().getShopSettings().get(SettingItem.closeShopGravel).getValue()
					  && (Boolean)this.injector.getActivityInjector().getGameState().getProgress().getShopSettings().get(SettingItem.closeShopDeco).getValue()
					  && (Boolean)this.injector.getActivityInjector().getGameState().getProgress().getShopSettings().get(SettingItem.closeShopCreature).getValue();
		return result;
	};
}
