/*
 * Tutorial condition for the edit-creature screen. It holds with an own tank, the editcreature
 * screen selected, the edit-creature bonus step not yet done, at least 8 coins and at least 2
 * unfinished eggs.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class EditCreatureLevel8Condition extends Condition
{
	final HabitatKind owner;
	private final InjectorBase injector;

	EditCreatureLevel8Condition(HabitatKind owner, InjectorBase injector)
	{
		this.owner = owner;
		this.injector = injector;
	}

	@Override
	public boolean check(TutorialState tutorialState, Object... params)
	{
		// Example: 8 coins with 1 unfinished egg gives false, and 2 eggs gives true. With 7 coins
		// the result is false however many eggs there are.
		boolean result = tutorialState.getOwnTank() != null
					  && tutorialState.getSelectedScreen() == ScreenType.editcreature
					  && !this.injector.getActivityInjector().getGameState().getProgress().getTutorialSteps().isEditCreatureBonusDone()
					  && tutorialState.getCoins() >= 8
					  && tutorialState.getUnfinishedEggCount() >= 2;
		return result;
	};
}
