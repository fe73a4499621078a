package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

// player is in the creature editor with at least two creatures, but fewer than two adults
class EditFewCreaturesCondition extends TutorialCondition {

    final TutorialStepRegistry manager;

    EditFewCreaturesCondition(TutorialStepRegistry manager) {
        this.manager = manager;
    }

    @Override
    public boolean isSatisfied(TutorialState s, TutorialContext context) {
        // Together with EditManyCreaturesCondition this splits the editor case on adultCount. When
        // the other tests pass, exactly one of the two holds.
        return ((s.getPrimaryScreen() == ScreenType.editcreature)
                && (!s.isPopupOpen())
                && (s.getCreatureCount() >= 2)
                && (s.getAdultCount() < 2));
    }

}
