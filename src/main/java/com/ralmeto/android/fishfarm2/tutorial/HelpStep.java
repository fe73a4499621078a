/*
 * Shows one tutorial text and points the arrow at the main menu's help button. The HelpTask built
 * here later moves the overlay to a16a.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.R;

import java.util.EnumSet;

// shows tutorial_q10 and points at the help button of the main menu
class HelpStep extends TutorialStep {

    final TutorialStepRegistry manager;
    private final TutorialManager overlay;

    HelpStep(TutorialStepRegistry manager, TutorialManager overlay) {
        this.manager = manager;
        this.overlay = overlay;
    }

    @Override
    public void apply(TutorialState s, TutorialContext context) {
        manager.game.getActivityInjector().getHudManager().showTutorialText(R.string.tutorial_q10, new HelpTask(this, manager.game, overlay, context));
        overlay.pointArrowAt(R.id.popup_mainmenu_help, false);
        // Same two behaviors as the breed steps: HUD changes are not included.
        overlay.setBehaviors(EnumSet.of(TutorialBehavior.closeOnPopupChanged, TutorialBehavior.reshowOnRearrange));
    }

}
