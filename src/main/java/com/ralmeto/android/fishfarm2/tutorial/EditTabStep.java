/*
 * Shows one tutorial text and points the arrow at the lower HUD's edit tab button. The EditTabTask
 * built here later moves the overlay to a15.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.R;

import java.util.EnumSet;

// shows tutorial_o2 and points at the edit tab button
class EditTabStep extends TutorialStep {

    final TutorialStepRegistry manager;
    private final TutorialManager overlay;

    EditTabStep(TutorialStepRegistry manager, TutorialManager overlay) {
        this.manager = manager;
        this.overlay = overlay;
    }

    @Override
    public void apply(TutorialState s, TutorialContext context) {
        manager.game.getActivityInjector().getHudManager().showTutorialText(R.string.tutorial_o2, new EditTabTask(this, manager.game, overlay, context));
        overlay.pointArrowAt(R.id.lowerhud_tabButtonEdit, false);
        // As in CreatureCountStep, this set includes toggleOnHudChanged because the target sits in
        // the HUD rather than in a popup.
        overlay.setBehaviors(EnumSet.of(TutorialBehavior.closeOnPopupChanged, TutorialBehavior.toggleOnHudChanged, TutorialBehavior.reshowOnRearrange));
    }

}
