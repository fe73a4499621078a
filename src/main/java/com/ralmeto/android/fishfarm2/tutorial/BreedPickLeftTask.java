/*
 * Advance task paired with BreedPickLeftStep: when run, it sets the overlay to step a18 and resets
 * its elapsed time from the context.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class BreedPickLeftTask extends Task {

    final BreedPickLeftStep owner;
    private final TutorialManager overlay;
    private final TutorialContext progress;

    BreedPickLeftTask(BreedPickLeftStep owner, InjectorBase gameContext, TutorialManager overlay, TutorialContext progress) {
        super(gameContext);
        this.owner = owner;
        this.overlay = overlay;
        this.progress = progress;
    }

    @Override
    protected void execute() {
        overlay.setCurrentStep(StepId.a18);
        // Uses the start time stored in the context that was captured when the step applied, not
        // the current time.
        overlay.setElapsed(progress.getStartTime());
    }

}
