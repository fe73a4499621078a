/*
 * Checks for the breed screen on top with no popup open and the creature editor directly below it
 * in the screen stack, using only the TutorialState snapshot.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

// player is in the breed screen, reached from the creature editor
class BreedFromEditCondition extends TutorialCondition {

    final TutorialStepRegistry manager;

    BreedFromEditCondition(TutorialStepRegistry manager) {
        this.manager = manager;
    }

    @Override
    public boolean isSatisfied(TutorialState s, TutorialContext context) {
        // An empty stack leaves both screen fields null, so both equality checks fail and the
        // result is false.
        return ((s.getPrimaryScreen() == ScreenType.breed)
                && (!s.isPopupOpen())
                && (s.getSecondaryScreen() == ScreenType.editcreature));
    }

}
