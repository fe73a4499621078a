/*
 * Shows one tutorial text and hides the arrow. The EditSecondTask built here is what later moves
 * the overlay to a15.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.R;

// shows tutorial_o1, then moves on to a15
class EditSecondStep extends TutorialStep {

    final TutorialStepRegistry manager;
    private final TutorialManager overlay;

    EditSecondStep(TutorialStepRegistry manager, TutorialManager overlay) {
        this.manager = manager;
        this.overlay = overlay;
    }

    @Override
    public void apply(TutorialState s, TutorialContext context) {
        manager.game.getActivityInjector().getHudManager().showTutorialText(R.string.tutorial_o1, new EditSecondTask(this, manager.game, overlay, context));
        // The arrow is hidden at once, while the text is still showing.
        overlay.hideArrow(false);
    }

}
