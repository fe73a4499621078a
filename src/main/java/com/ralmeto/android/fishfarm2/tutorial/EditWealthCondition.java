package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.modes.ScreenMode;

// no screen open, at least two creatures, edit mode, more than 7500 since the start time
class EditWealthCondition extends TutorialCondition {

    final TutorialStepRegistry manager;

    EditWealthCondition(TutorialStepRegistry manager) {
        this.manager = manager;
    }

    @Override
    public boolean isSatisfied(TutorialState s, TutorialContext context) {
        // Same as NonEditWealthCondition with the mode test inverted, so at most one of the two
        // holds. A difference of exactly 7500 fails.
        return ((s.getPrimaryScreen() == null)
                && (s.getCreatureCount() >= 2)
                && (s.getMode() == ScreenMode.edit)
                && (context.getStartTime().minusClamped(context.getEndTime(), true).getMillis() > 7500));
    }

}
