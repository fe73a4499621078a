/*
 * Fires only when there is an own tank whose total, small and special counts are each exactly 1.
 * Any other count, including 0, fails.
 */
package com.ralmeto.android.fishfarm2.conditions;

class TankStartHint extends Condition {
	final HabitatKind owner;

	TankStartHint(HabitatKind owner) {
		this.owner = owner;
	}

	@Override
	public boolean check(TutorialState condHints, Object... args) {
		return condHints.getOwnTank() != null && condHints.getTotalCount() == 1 && condHints.getSmallCount() == 1
				&& condHints.getSpecialCount() == 1;
	}

}
