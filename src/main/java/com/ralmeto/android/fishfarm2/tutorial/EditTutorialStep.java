/*
 * In edit mode it shows one text and leaves the advance to EditTutorialTask; in any other mode it
 * jumps straight to a14. Either way the arrow ends hidden.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.modes.ScreenMode;

// shows tutorial_n in edit mode, otherwise moves straight on to a14
class EditTutorialStep extends TutorialStep {

    final TutorialStepRegistry manager;
    private final TutorialManager overlay;

    EditTutorialStep(TutorialStepRegistry manager, TutorialManager overlay) {
        this.manager = manager;
        this.overlay = overlay;
    }

    @Override
    public void apply(TutorialState s, TutorialContext context) {
        // A null mode also falls to the else branch.
        if (s.getMode() == ScreenMode.edit) {
            manager.game.getActivityInjector().getHudManager().showTutorialText(R.string.tutorial_n, new EditTutorialTask(this, manager.game, overlay, context));
        }
        else {
            overlay.setCurrentStep(StepId.a14);
            overlay.setElapsed(context.getStartTime());
        }
        // Runs on both branches.
        overlay.hideArrow(false);
    }

}
