package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

// player is in shop or there is at least one creature
class ShopOrCountCondition extends TutorialCondition {

    final TutorialStepRegistry manager;

    ShopOrCountCondition(TutorialStepRegistry manager) {
        this.manager = manager;
    }

    @Override
    public boolean isSatisfied(TutorialState s, TutorialContext context) {
        // Any creature count above zero is enough on its own. That count is 0 whenever the current
        // aquarium is not owned.
        return (((s.getPrimaryScreen() == ScreenType.shop)
                  && (!s.isPopupOpen()))
                || (s.getCreatureCount() > 0));
    }

}
