/*
 * Fires when there is an own tank, the total count is above 1, and the small and special counts
 * both equal the total. For example, counts of 3, 3 and 3 pass, while 3, 2 and 3 do not.
 */
package com.ralmeto.android.fishfarm2.conditions;

class MultiSelectHint extends Condition {

	final HabitatKind owner;

	MultiSelectHint(HabitatKind owner) {
		this.owner = owner;
	}

	@Override
	public boolean check(TutorialState condHints, Object... args) {
		return condHints.getOwnTank() != null && condHints.getTotalCount() > 1
				&& condHints.getSmallCount() == condHints.getTotalCount()
				&& condHints.getTotalCount() == condHints.getSpecialCount();
	}
}
