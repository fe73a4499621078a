/*
 * Offers the resource skill hint while that skill's level is 0 and both the special and total
 * counts are at least 3, with an own tank present. Any level above 0 suppresses the hint.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

class ResourceHint extends Condition {

	final HabitatKind owner;
	private final InjectorBase game;

	ResourceHint(HabitatKind owner, InjectorBase game) {
		this.owner = owner;
		this.game = game;
	}

	@Override
	public boolean check(TutorialState condHints, Object... args) {
		return condHints.getOwnTank() != null
				&& this.game.getActivityInjector().getGameState().getPlayer().getSkills().getResourceLevel() == 0
				&& condHints.getSpecialCount() >= 3
				&& condHints.getTotalCount() >= 3;
	}

}
