/*
 * Final advance task, built by MoneyLargeStep. When run, it sets the overlay to StepId.end and
 * takes the elapsed time from the context's start time.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class EndTask extends Task {

    final MoneyLargeStep owner;
    private final TutorialManager overlay;
    private final TutorialContext progress;

    EndTask(MoneyLargeStep owner, InjectorBase gameContext, TutorialManager overlay, TutorialContext progress) {
        super(gameContext);
        this.owner = owner;
        this.overlay = overlay;
        this.progress = progress;
    }

    @Override
    protected void execute() {
        overlay.setCurrentStep(StepId.end);
        // Uses the start time stored in the context, not the current time.
        overlay.setElapsed(progress.getStartTime());
    }

}
