/*
 * Generic step that moves the overlay to a target step fixed at construction, without showing any
 * text.
 */
package com.ralmeto.android.fishfarm2.tutorial;

// moves straight on to the given step
class FixedStep extends TutorialStep {

    final TutorialStepRegistry manager;
    private final TutorialManager overlay;
    private final StepId step;

    FixedStep(TutorialStepRegistry manager, TutorialManager overlay, StepId step) {
        this.manager = manager;
        this.overlay = overlay;
        this.step = step;
    }

    @Override
    public void apply(TutorialState s, TutorialContext context) {
        // The step is set at once, while apply runs, rather than through a task.
        overlay.setCurrentStep(step);
        overlay.setElapsed(context.getStartTime());
        overlay.hideArrow(false);
    }

}
