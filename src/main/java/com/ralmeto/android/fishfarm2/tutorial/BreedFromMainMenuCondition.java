/*
 * Checks for the breed screen on top with no popup open and the main menu directly below it in the
 * screen stack, using only the TutorialState snapshot.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

// player is in the breed screen, reached from the main menu
class BreedFromMainMenuCondition extends TutorialCondition {

    final TutorialStepRegistry manager;

    BreedFromMainMenuCondition(TutorialStepRegistry manager) {
        this.manager = manager;
    }

    @Override
    public boolean isSatisfied(TutorialState s, TutorialContext context) {
        // When only one screen is open, the secondary screen is null and this returns false.
        return ((s.getPrimaryScreen() == ScreenType.breed)
                && (!s.isPopupOpen())
                && (s.getSecondaryScreen() == ScreenType.mainmenu));
    }

}
