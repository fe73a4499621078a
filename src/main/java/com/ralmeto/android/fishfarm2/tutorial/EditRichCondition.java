/*
 * Holds in edit mode once the context's clamped time span is large enough.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.modes.ScreenMode;

// edit mode, more than 10000 since the start time
class EditRichCondition extends TutorialCondition {

    final TutorialStepRegistry manager;

    EditRichCondition(TutorialStepRegistry manager) {
        this.manager = manager;
    }

    @Override
    public boolean isSatisfied(TutorialState s, TutorialContext context) {
        // The check is strict: a clamped difference of exactly 10000 ms fails, while 10001 passes.
        return ((s.getMode() == ScreenMode.edit)
                && (context.getStartTime().minusClamped(context.getEndTime(), true).getMillis() > 10000));
    }

}
