/*
 * Shows one tutorial text and points the arrow at the breed screen's left pick button. The step is
 * not changed here: the BreedPickLeftTask built in apply carries the same overlay and context and
 * moves on to a18.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.R;

import java.util.EnumSet;

// shows tutorial_r2 and points at the left pick button of the breed screen
class BreedPickLeftStep extends TutorialStep {

    final TutorialStepRegistry manager;
    private final TutorialManager overlay;

    BreedPickLeftStep(TutorialStepRegistry manager, TutorialManager overlay) {
        this.manager = manager;
        this.overlay = overlay;
    }

    @Override
    public void apply(TutorialState s, TutorialContext context) {
        manager.game.getActivityInjector().getHudManager().showTutorialText(R.string.tutorial_r2, new BreedPickLeftTask(this, manager.game, overlay, context));
        overlay.pointArrowAt(R.id.popup_breed_left_button_pick, true);
        // The behavior set is replaced each time apply runs, so it holds only these two behaviors.
        overlay.setBehaviors(EnumSet.of(TutorialBehavior.closeOnPopupChanged, TutorialBehavior.reshowOnRearrange));
    }

}
