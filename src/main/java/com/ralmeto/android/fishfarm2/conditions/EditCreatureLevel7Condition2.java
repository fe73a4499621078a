/*
 * Tutorial condition for the level-7 edit step: true only with an own tank, the edit-creature
 * screen selected, the step not yet done, at least 7 coins and at least 3 eggs.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class EditCreatureLevel7Condition2 extends Condition {

	final HabitatKind owner;
	private final InjectorBase game; 
	
	EditCreatureLevel7Condition2(HabitatKind habitatKind, InjectorBase game) {
		this.owner = habitatKind;
		this.game = game;
	}
	
	@Override
	public boolean check(TutorialState state, Object... args) {
		boolean retValue = state.getOwnTank() != null;
		retValue = retValue && state.getSelectedScreen() == ScreenType.editcreature;
		retValue = retValue && !game.getActivityInjector().getGame().getState().getTutorialProgress().isEditCreatureLevel7Done();
		retValue = retValue && state.getCoins() >= 7;
		// Eggs are checked last; with 7 coins but only 2 eggs the result is false.
		retValue = retValue && state.getEggCount() >= 3;
		return retValue;
	}
}
