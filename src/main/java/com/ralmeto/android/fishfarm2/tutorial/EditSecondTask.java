/*
 * Advance task paired with EditSecondStep. When run, it moves the overlay to a15, the same target
 * as EditTabTask, and resets the elapsed time from the context.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class EditSecondTask extends Task {

    final EditSecondStep owner;
    private final TutorialManager overlay;
    private final TutorialContext progress;

    EditSecondTask(EditSecondStep owner, InjectorBase gameContext, TutorialManager overlay, TutorialContext progress) {
        super(gameContext);
        this.owner = owner;
        this.overlay = overlay;
        this.progress = progress;
    }

    @Override
    protected void execute() {
        overlay.setCurrentStep(StepId.a15);
        // Uses the start time held in the context, not the current time.
        overlay.setElapsed(progress.getStartTime());
    }

}
