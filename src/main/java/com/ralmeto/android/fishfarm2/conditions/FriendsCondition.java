/*
 * Tutorial condition for the friends screen. It holds with an own tank, the friends screen
 * selected, friends not yet unlocked in the ownership progress, and a maximum capacity of at least
 * 5. Once friends are unlocked it stays false.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class FriendsCondition extends Condition
{
	final HabitatKind owner;
	private final InjectorBase injector;

	FriendsCondition(HabitatKind owner, InjectorBase injector)
	{
		this.owner = owner;
		this.injector = injector;
	}

	@Override
	public boolean check(TutorialState tutorialState, Object... params)
	{
		boolean result = tutorialState.getOwnTank() != null
					  && tutorialState.getSelectedScreen() == ScreenType.friends
					  && !this.injector.getActivityInjector().getGameState().getProgress().getOwnership().isFriendsUnlocked()
					  && tutorialState.getMaxCapacity() >= 5;
		return result;
	};
}
