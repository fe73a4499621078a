/*
 * Advance task paired with CreatureCountStep. When run, it moves the overlay to a1, matching the
 * step's own skip branch, and resets the elapsed time from the context.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class CreatureCountTask extends Task {

    final CreatureCountStep owner;
    private final TutorialManager overlay;
    private final TutorialContext progress;

    CreatureCountTask(CreatureCountStep owner, InjectorBase gameContext, TutorialManager overlay, TutorialContext progress) {
        super(gameContext);
        this.owner = owner;
        this.overlay = overlay;
        this.progress = progress;
    }

    @Override
    protected void execute() {
        overlay.setCurrentStep(StepId.a1);
        // Uses the start time stored in the context, not the current time.
        overlay.setElapsed(progress.getStartTime());
    }

}
