/*
 * Condition met only when no primary screen is open and one of two things holds: at least one egg
 * exists while the mode is edit, or the minusClamped start/end difference is more than 20000 ms.
 * For example, with no screen open, zero eggs and 21000 ms, it passes.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.modes.ScreenMode;

class EditOrMoneyCondition extends TutorialCondition {
	private final TutorialStepRegistry registry;
	
	EditOrMoneyCondition(TutorialStepRegistry registry) {
		super();
		this.registry = registry;
	}
	

	@Override
	public boolean isSatisfied(TutorialState state, TutorialContext tutorialContext) {
		return state.getPrimaryScreen() == null &&
			((state.getEggCount() >= 1 && state.getMode() == ScreenMode.edit) ||
			(tutorialContext.getStartTime().minusClamped(tutorialContext.getEndTime(), true).getMillis() > 20000));
	}
}
