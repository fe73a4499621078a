/*
 * Tutorial condition for a first visit to the shop screen. It holds while the shop-visited step is
 * unset, with at least 10 coins, more than 5 gems, and a session time under 5.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class ShopVisitCondition extends Condition
{
	final HabitatKind owner;
	private final InjectorBase injector;

	ShopVisitCondition(HabitatKind owner, InjectorBase injector)
	{
		this.owner = owner;
		this.injector = injector;
	}

	@Override
	public boolean check(TutorialState tutorialState, Object... params)
	{
		// Example: 10 coins, 6 gems and a session time of 4 gives true. A time of 5 or 5 gems
		// gives false. Once the shop is marked visited the result stays false.
		boolean result = tutorialState.getOwnTank() != null
					  && tutorialState.getSelectedScreen() == ScreenType.shop
					  && !injector.getActivityInjector().getGameState().getProgress().getTutorialSteps().isShopVisited()
					  && tutorialState.getCoins() >= 10
					  && tutorialState.getSessionTime() < 5
					  && tutorialState.getGems() > 5;
		return result;
	};
}
