/*
 * Offers the resource-limit skill hint while that skill's level is 0 and the total count is at
 * least 4, with an own tank present. Neither the screen nor args is checked.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

class ResourceLimitHint extends Condition {

	final HabitatKind owner;
	private final InjectorBase game;

	ResourceLimitHint(HabitatKind owner, InjectorBase game) {
		this.owner = owner;
		this.game = game;

	}

	@Override
	public boolean check(TutorialState condHints, Object... args) {
		return condHints.getOwnTank() != null
				&& this.game.getActivityInjector().getGameState().getPlayer().getSkills().getResourceLimitLevel() == 0
				&& condHints.getTotalCount() >= 4;
	}

}
