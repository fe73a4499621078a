/*
 * Shows one tutorial text and points the arrow at the breed screen's right pick button. The step
 * is not changed here: the BreedPickRightTask built in apply carries the same overlay and context
 * and moves on to a18.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.R;

import java.util.EnumSet;

// shows tutorial_r1 and points at the right pick button of the breed screen
class BreedPickRightStep extends TutorialStep {

    final TutorialStepRegistry manager;
    private final TutorialManager overlay;

    BreedPickRightStep(TutorialStepRegistry manager, TutorialManager overlay) {
        this.manager = manager;
        this.overlay = overlay;
    }

    @Override
    public void apply(TutorialState s, TutorialContext context) {
        manager.game.getActivityInjector().getHudManager().showTutorialText(R.string.tutorial_r1, new BreedPickRightTask(this, manager.game, overlay, context));
        overlay.pointArrowAt(R.id.popup_breed_right_button_pick, true);
        // The behavior set is replaced each time apply runs, so it holds only these two behaviors.
        overlay.setBehaviors(EnumSet.of(TutorialBehavior.closeOnPopupChanged, TutorialBehavior.reshowOnRearrange));
    }

}
