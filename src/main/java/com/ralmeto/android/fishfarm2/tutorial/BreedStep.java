/*
 * Shows one tutorial text and points the arrow at the creature editor's breed button. The step
 * stays unchanged until the BreedTask built here runs and moves the overlay to a17.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.R;

import java.util.EnumSet;

// shows tutorial_q2 and points at the breed button of the creature editor
class BreedStep extends TutorialStep {

    final TutorialStepRegistry manager;
    private final TutorialManager overlay;

    BreedStep(TutorialStepRegistry manager, TutorialManager overlay) {
        this.manager = manager;
        this.overlay = overlay;
    }

    @Override
    public void apply(TutorialState s, TutorialContext context) {
        manager.game.getActivityInjector().getHudManager().showTutorialText(R.string.tutorial_q2, new BreedTask(this, manager.game, overlay, context));
        // The boolean flag here is false, unlike the breed pick steps, which pass true.
        overlay.pointArrowAt(R.id.popup_editcreatures_yellowButtonBreed, false);
        // The behavior set is replaced on each apply, so it holds only these two behaviors.
        overlay.setBehaviors(EnumSet.of(TutorialBehavior.closeOnPopupChanged, TutorialBehavior.reshowOnRearrange));
    }

}
