/*
 * Works like the premium hint but checks the premium tier skill. It also requires the tutorial
 * state's config to be the premium1 subscription tier, so 3 coins alone are not enough.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.modes.SubscriptionTier;

class PremiumTierHint extends Condition {

	final HabitatKind owner;
	private final InjectorBase game;

	PremiumTierHint(HabitatKind owner, InjectorBase game) {
		this.owner = owner;
		this.game = game;

	}

	@Override
	public boolean check(TutorialState condHints, Object... args) {
		return condHints.getOwnTank() != null
				&& !this.game.getActivityInjector().getGameState().getPlayer().getSkills().hasPremiumTier() && condHints.getCoins() >= 3
				&& condHints.getConfig() == SubscriptionTier.premium1;
	}

}
