/*
 * Advance task paired with QuestionOneStep. When run, it sets the overlay to step a16 and resets
 * its elapsed time from the context's start time.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class QuestionOneTask extends Task {

    final QuestionOneStep owner;
    private final TutorialManager overlay;
    private final TutorialContext progress;

    QuestionOneTask(QuestionOneStep owner, InjectorBase gameContext, TutorialManager overlay, TutorialContext progress) {
        super(gameContext);
        this.owner = owner;
        this.overlay = overlay;
        this.progress = progress;
    }

    @Override
    protected void execute() {
        overlay.setCurrentStep(StepId.a16);
        // Uses the start time stored in the context, not the current time.
        overlay.setElapsed(progress.getStartTime());
    }

}
