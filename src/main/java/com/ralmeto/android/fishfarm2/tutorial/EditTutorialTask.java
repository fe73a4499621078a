/*
 * Advance task paired with EditTutorialStep. When run, it moves the overlay to a14, the same step
 * the non-edit branch sets directly, and takes its elapsed time from the context.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class EditTutorialTask extends Task {

    final EditTutorialStep owner;
    private final TutorialManager overlay;
    private final TutorialContext progress;

    EditTutorialTask(EditTutorialStep owner, InjectorBase gameContext, TutorialManager overlay, TutorialContext progress) {
        super(gameContext);
        this.owner = owner;
        this.overlay = overlay;
        this.progress = progress;
    }

    @Override
    protected void execute() {
        overlay.setCurrentStep(StepId.a14);
        // Uses the start time stored in the context, not the current time.
        overlay.setElapsed(progress.getStartTime());
    }

}
