/*
 * Advance task paired with MoneyStep. When run, it sets the overlay to a19 and resets its elapsed
 * time from the context.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class MoneyTask extends Task {

    final MoneyStep owner;
    private final TutorialManager overlay;
    private final TutorialContext progress;

    MoneyTask(MoneyStep owner, InjectorBase gameContext, TutorialManager overlay, TutorialContext progress) {
        super(gameContext);
        this.owner = owner;
        this.overlay = overlay;
        this.progress = progress;
    }

    @Override
    protected void execute() {
        overlay.setCurrentStep(StepId.a19);
        // Uses the start time stored in the context, not the current time.
        overlay.setElapsed(progress.getStartTime());
    }

}
