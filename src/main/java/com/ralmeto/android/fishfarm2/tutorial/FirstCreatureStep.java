/*
 * Hides the arrow first, then either shows a text with a DelayedStepAdvanceTask when the aquarium
 * has no creatures, or jumps straight to a2.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.R;

// without creatures shows tutorial_b, otherwise moves on to a2
class FirstCreatureStep extends TutorialStep {

    final TutorialStepRegistry manager;
    private final TutorialManager overlay;

    FirstCreatureStep(TutorialStepRegistry manager, TutorialManager overlay) {
        this.manager = manager;
        this.overlay = overlay;
    }

    @Override
    public void apply(TutorialState s, TutorialContext context) {
        overlay.hideArrow(false);
        if (s.getCreatureCount() == 0) {
            // The count is also 0 for an aquarium the player does not own.
            manager.game.getActivityInjector().getHudManager().showTutorialText(R.string.tutorial_b, new DelayedStepAdvanceTask(this, manager.game, overlay, context));
        }
        else {
            overlay.setCurrentStep(StepId.a2);
            overlay.setElapsed(context.getStartTime());
        }
    }

}
