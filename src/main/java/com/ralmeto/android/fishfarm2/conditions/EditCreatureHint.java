/*
 * Matches the edit-creature screen when an own tank exists and the creature count is above 8. A
 * count of 9 qualifies and 8 does not.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class EditCreatureHint extends Condition {
	final HabitatKind owner;

	EditCreatureHint(HabitatKind owner) {
		this.owner = owner;
	}

	@Override
	public boolean check(TutorialState condHints, Object... args) {
		return condHints.getOwnTank() != null && condHints.getSelectedScreen() == ScreenType.editcreature
				&& condHints.getCreatureCount() > 8;
	}
}
