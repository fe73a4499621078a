/*
 * Shows the first hint only while the current aquarium has no creatures; otherwise it skips
 * straight to a1. In both cases a1 is the next step: either now, or later through
 * CreatureCountTask.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.R;

import java.util.EnumSet;

// without creatures shows tutorial_a and points at the creature icon, otherwise moves on to a1
class CreatureCountStep extends TutorialStep {

    final TutorialStepRegistry manager;
    private final TutorialManager overlay;

    CreatureCountStep(TutorialStepRegistry manager, TutorialManager overlay) {
        this.manager = manager;
        this.overlay = overlay;
    }

    @Override
    public void apply(TutorialState s, TutorialContext context) {
        // TutorialState forces the count to 0 when the current aquarium is not owned, so an
        // unowned aquarium also takes this branch.
        if (s.getCreatureCount() == 0) {
            manager.game.getActivityInjector().getHudManager().showTutorialText(R.string.tutorial_a, new CreatureCountTask(this, manager.game, overlay, context));
            overlay.pointArrowAt(R.id.upperstatusright_iconcreatures, true);
            // This set adds toggleOnHudChanged, which the breed and help steps leave out.
            overlay.setBehaviors(EnumSet.of(TutorialBehavior.closeOnPopupChanged, TutorialBehavior.toggleOnHudChanged, TutorialBehavior.reshowOnRearrange));
        }
        else {
            // The arrow is hidden only on this branch; the hint branch keeps it on the creature
            // icon.
            overlay.hideArrow(false);
            overlay.setCurrentStep(StepId.a1);
            overlay.setElapsed(context.getStartTime());
        }
    }

}
