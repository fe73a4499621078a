/*
 * Offers the premium skill hint on any screen when there is an own tank, the player's skills lack
 * premium and coins reach 3. args is unused.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

class PremiumHint extends Condition {

	final HabitatKind owner;
	private final InjectorBase game;

	PremiumHint(HabitatKind owner, InjectorBase game) {
		this.owner = owner;
		this.game = game;
	}

	@Override
	public boolean check(TutorialState condHints, Object... args) {
		return condHints.getOwnTank() != null
				&& !this.game.getActivityInjector().getGameState().getPlayer().getSkills().hasPremium() && condHints.getCoins() >= 3;

	}
}
