/*
 * Shows one text and hides the arrow. The EndTask built here later sets the overlay to StepId.end.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.R;

// shows tutorial_t, then ends the tutorial
class MoneyLargeStep extends TutorialStep {

    final TutorialStepRegistry manager;
    private final TutorialManager overlay;

    MoneyLargeStep(TutorialStepRegistry manager, TutorialManager overlay) {
        this.manager = manager;
        this.overlay = overlay;
    }

    @Override
    public void apply(TutorialState s, TutorialContext context) {
        manager.game.getActivityInjector().getHudManager().showTutorialText(R.string.tutorial_t, new EndTask(this, manager.game, overlay, context));
        // The arrow is hidden while the text is still showing.
        overlay.hideArrow(false);
    }

}
