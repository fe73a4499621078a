package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.modes.ScreenMode;

// no screen open, at least two creatures, not in edit mode, more than 7500 since the start time
class NonEditWealthCondition extends TutorialCondition {

    final TutorialStepRegistry manager;

    NonEditWealthCondition(TutorialStepRegistry manager) {
        this.manager = manager;
    }

    @Override
    public boolean isSatisfied(TutorialState s, TutorialContext context) {
        // Same as EditWealthCondition with the mode test inverted. A null mode counts as not edit
        // here. A difference of exactly 7500 fails.
        return ((s.getPrimaryScreen() == null)
                && (s.getCreatureCount() >= 2)
                && (s.getMode() != ScreenMode.edit)
                && (context.getStartTime().minusClamped(context.getEndTime(), true).getMillis() > 7500));
    }

}
