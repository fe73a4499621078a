/*
 * Checks for the main menu as the top screen with no popup open.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

// player is in the main menu popup
class MainMenuCondition extends TutorialCondition {

    final TutorialStepRegistry manager;

    MainMenuCondition(TutorialStepRegistry manager) {
        this.manager = manager;
    }

    @Override
    public boolean isSatisfied(TutorialState s, TutorialContext context) {
        // The screen below the top is not checked.
        return ((s.getPrimaryScreen() == ScreenType.mainmenu)
                && (!s.isPopupOpen()));
    }

}
