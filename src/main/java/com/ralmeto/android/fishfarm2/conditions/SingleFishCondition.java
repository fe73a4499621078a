/*
 * Tutorial condition that is true only when an own tank exists and the total, large and special
 * counts each equal exactly 1; any other count, including 0, fails.
 */
package com.ralmeto.android.fishfarm2.conditions;

class SingleFishCondition extends Condition {

	final HabitatKind owner;
	
	SingleFishCondition(HabitatKind habitatKind) {
		this.owner = habitatKind;
	}
	
	@Override
	public boolean check(TutorialState state, Object... args) {
		boolean retValue = state.getOwnTank() != null;
		retValue = retValue && state.getTotalCount() == 1;
		retValue = retValue && state.getLargeCount() == 1;
		retValue = retValue && 1 == state.getSpecialCount();
		return retValue;
	}
}
