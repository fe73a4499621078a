/*
 * Tutorial condition for the edit-creature screen. It holds with an own tank, the editcreature
 * screen selected, the edit-creature tutorial step not yet done, at least 7 coins and at least 4
 * not-ready items.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class EditCreatureLevel7Condition extends Condition
{
	final HabitatKind owner;
	private final InjectorBase injector;

	EditCreatureLevel7Condition(HabitatKind owner, InjectorBase injector)
	{
		this.owner = owner;
		this.injector = injector;
	}

	@Override
	public boolean check(TutorialState tutorialState, Object... params)
	{
		// Example: on editcreature with the step not done and 7 coins, a not-ready count of 3
		// gives false and 4 gives true. With 6 coins the result is false whatever the count.
		boolean result = tutorialState.getOwnTank() != null
					  && tutorialState.getSelectedScreen() == ScreenType.editcreature
					  && !this.injector.getActivityInjector().getGameState().getProgress().getTutorialSteps().isEditCreatureDone()
					  && tutorialState.getCoins() >= 7
					  && tutorialState.getNotReadyCount() >= 4;
		return result;
	};
}
