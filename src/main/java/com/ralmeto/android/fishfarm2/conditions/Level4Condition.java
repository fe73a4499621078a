/*
 * Tutorial condition that is true when an own tank exists, the level-4 step is not yet marked
 * done, and the player has at least 4 coins; unlike the edit steps, the selected screen is not
 * checked.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

class Level4Condition extends Condition {

	final HabitatKind owner;
	private final InjectorBase game; 
	
	Level4Condition(HabitatKind habitatKind, InjectorBase game) {
		this.owner = habitatKind;
		this.game = game;
	}
	
	@Override
	public boolean check(TutorialState state, Object... args) {
		boolean retValue = state.getOwnTank() != null;
		retValue = retValue && !game.getActivityInjector().getGame().getState().getTutorialProgress().isLevel4Done();
		retValue = retValue && state.getCoins() >= 4;
		return retValue;
	}
}
