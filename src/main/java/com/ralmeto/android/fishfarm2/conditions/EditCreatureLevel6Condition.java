/*
 * Tutorial condition that holds only when the player has an own tank, has the edit-creature screen
 * open, has not yet finished the level-6 edit step, and has at least 6 coins.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class EditCreatureLevel6Condition extends Condition {

	final HabitatKind owner;
	private final InjectorBase game; 
	
	EditCreatureLevel6Condition(HabitatKind habitatKind, InjectorBase game) {
		this.owner = habitatKind;
		this.game = game;
	}
	
	@Override
	public boolean check(TutorialState state, Object... args) {
		// The && chain short-circuits in order, so tutorial progress and coins are never read once
		// an earlier check fails.
		boolean retValue = state.getOwnTank() != null;
		retValue = retValue && state.getSelectedScreen() == ScreenType.editcreature;
		retValue = retValue && !game.getActivityInjector().getGame().getState().getTutorialProgress().isEditCreatureLevel6Done();
		retValue = retValue && state.getCoins() >= 6;
		return retValue;
	}
}
