/*
 * Decides whether the breeding hint applies by combining the tutorial state with the player's
 * breeding availability, which it reads through the injector.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class BreedHint extends Condition {

	final HabitatKind owner;
	private final InjectorBase game;

	BreedHint(HabitatKind owner, InjectorBase game) {
		this.owner = owner;
		this.game = game;
	}

	@Override
	public boolean check(TutorialState condHints, Object... args) {

		// args must hold an Integer and then a Boolean. If there is no own tank, the chain stops
		// before either is unboxed. Otherwise a null value throws on unboxing. Example: 5 others
		// with unlocked false passes both of these tests.
		Integer others = (Integer) args[0];
		Boolean unlocked = (Boolean) args[1];

		return condHints.getOwnTank() != null && !unlocked && others >= 5
				&& condHints.getSelectedScreen() == ScreenType.breed
				&& this.game.getActivityInjector().getGameState().getPlayer().getBreeding().isAvailable();

	}

}
