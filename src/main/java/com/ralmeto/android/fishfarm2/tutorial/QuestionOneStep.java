/*
 * Shows one tutorial text and hides the arrow. The QuestionOneTask built here later moves the
 * overlay to a16.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.R;

// shows tutorial_q1, then moves on to a16
class QuestionOneStep extends TutorialStep {

    final TutorialStepRegistry manager;
    private final TutorialManager overlay;

    QuestionOneStep(TutorialStepRegistry manager, TutorialManager overlay) {
        this.manager = manager;
        this.overlay = overlay;
    }

    @Override
    public void apply(TutorialState s, TutorialContext context) {
        manager.game.getActivityInjector().getHudManager().showTutorialText(R.string.tutorial_q1, new QuestionOneTask(this, manager.game, overlay, context));
        // No behaviors are set here, unlike the steps that point the arrow.
        overlay.hideArrow(false);
    }

}
