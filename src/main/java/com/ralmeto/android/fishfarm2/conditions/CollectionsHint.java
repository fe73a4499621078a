/*
 * Shows the collections hint on the collections screen when there is an own tank, collections have
 * not been seen and the player holds more than 2 coins.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class CollectionsHint extends Condition {

	final HabitatKind owner;
	private final InjectorBase game;

	CollectionsHint(HabitatKind owner, InjectorBase game) {
		this.owner = owner;
		this.game = game;
	}

	@Override
	public boolean check(TutorialState condHints, Object... args) {
		// The seen flag comes from the injector's progress, not from the tutorial state, so
		// marking collections seen there turns the hint off. With 2 coins the hint does not show;
		// with 3 it does.
		return condHints.getOwnTank() != null
				&& condHints.getSelectedScreen() == ScreenType.collections
				&& !this.game.getActivityInjector().getProgress().isCollectionsSeen() && condHints.getCoins() > 2;
	}

}
