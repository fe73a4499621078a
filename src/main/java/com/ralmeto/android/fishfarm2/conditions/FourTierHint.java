/*
 * Offers the four-tier skill hint on any screen when there is an own tank, the player's skills
 * lack four-tier and coins are at least 4. args is unused.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

class FourTierHint extends Condition {

	final HabitatKind owner;
	private final InjectorBase game;

	FourTierHint(HabitatKind owner, InjectorBase game) {
		this.owner = owner;
		this.game = game;
	}

	@Override
	public boolean check(TutorialState condHints, Object... args) {
		return condHints.getOwnTank() != null &&
				!this.game.getActivityInjector().getGameState().getPlayer().getSkills().hasFourTier() && condHints.getCoins() >= 4;

	}
}
