package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

// player is in the creature editor with at least two creatures and at least two adults
class EditManyCreaturesCondition extends TutorialCondition {

    final TutorialStepRegistry manager;

    EditManyCreaturesCondition(TutorialStepRegistry manager) {
        this.manager = manager;
    }

    @Override
    public boolean isSatisfied(TutorialState s, TutorialContext context) {
        // Counterpart of EditFewCreaturesCondition. Babies never add to adultCount, so only
        // non-baby adults can reach two.
        return ((s.getPrimaryScreen() == ScreenType.editcreature)
                && (!s.isPopupOpen())
                && (s.getCreatureCount() >= 2)
                && (s.getAdultCount() >= 2));
    }

}
