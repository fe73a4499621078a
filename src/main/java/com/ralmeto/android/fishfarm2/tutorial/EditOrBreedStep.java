/*
 * Picks one of two texts from whether any screen is open, and attaches a matching task to each.
 * Both tasks advance to a17, so the branch changes only the message.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.R;

// shows tutorial_q11 without an open screen, tutorial_q12 otherwise, then moves on to a17
class EditOrBreedStep extends TutorialStep {

    final TutorialStepRegistry manager;
    private final TutorialManager overlay;

    EditOrBreedStep(TutorialStepRegistry manager, TutorialManager overlay) {
        this.manager = manager;
        this.overlay = overlay;
    }

    @Override
    public void apply(TutorialState s, TutorialContext context) {
        // A null primary screen means the stack had no top entry when the state was refreshed.
        if (s.getPrimaryScreen() == null) {
            manager.game.getActivityInjector().getHudManager().showTutorialText(R.string.tutorial_q11, new EditOrBreedTask(this, manager.game, overlay, context));
        }
        else {
            manager.game.getActivityInjector().getHudManager().showTutorialText(R.string.tutorial_q12, new EditOrBreedAltTask(this, manager.game, overlay, context));
        }
        // Runs after either branch, so the arrow is always hidden.
        overlay.hideArrow(false);
    }

}
