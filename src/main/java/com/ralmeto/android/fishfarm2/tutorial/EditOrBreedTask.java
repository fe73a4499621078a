/*
 * Advance task that EditOrBreedStep uses when no screen is open. When run, it moves the overlay to
 * a17 and takes its elapsed time from the context.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class EditOrBreedTask extends Task {

    final EditOrBreedStep owner;
    private final TutorialManager overlay;
    private final TutorialContext progress;

    EditOrBreedTask(EditOrBreedStep owner, InjectorBase gameContext, TutorialManager overlay, TutorialContext progress) {
        super(gameContext);
        this.owner = owner;
        this.overlay = overlay;
        this.progress = progress;
    }

    @Override
    protected void execute() {
        overlay.setCurrentStep(StepId.a17);
        // Uses the start time stored in the context, not the current time.
        overlay.setElapsed(progress.getStartTime());
    }

}
