/*
 * Fires the deco hint only while no screen is selected, an own tank exists and progress says deco
 * has not been seen yet. args is ignored.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

class DecoHint extends Condition {

	final HabitatKind owner;
	private final InjectorBase game;

	DecoHint(HabitatKind owner, InjectorBase game) {
		this.owner = owner;
		this.game = game;

	}

	@Override
	public boolean check(TutorialState condHints, Object... args) {
		return condHints.getOwnTank() != null && !this.game.getActivityInjector().getProgress().isDecoSeen()
				&& condHints.getSelectedScreen() == null;

	}
}
