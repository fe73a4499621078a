/*
 * Shows one tutorial text and hides the arrow. The MoneyTask built here later moves the overlay to
 * a19.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.R;

// shows tutorial_s, then moves on to a19
class MoneyStep extends TutorialStep {

    final TutorialStepRegistry manager;
    private final TutorialManager overlay;

    MoneyStep(TutorialStepRegistry manager, TutorialManager overlay) {
        this.manager = manager;
        this.overlay = overlay;
    }

    @Override
    public void apply(TutorialState s, TutorialContext context) {
        manager.game.getActivityInjector().getHudManager().showTutorialText(R.string.tutorial_s, new MoneyTask(this, manager.game, overlay, context));
        // Hides the arrow without setting any behaviors.
        overlay.hideArrow(false);
    }

}
