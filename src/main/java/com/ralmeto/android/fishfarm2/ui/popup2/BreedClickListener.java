/*
 * Handles the breed button of the creature popup: it shows a message when the creature is not
 * ready or its tank is full, and otherwise opens the breed screen, whose callback refreshes the
 * popup afterwards.
 */
package com.ralmeto.android.fishfarm2.ui.popup2;

import android.view.View;

import com.ralmeto.android.fishfarm2.fish.FishReadiness;
import com.ralmeto.android.fishfarm2.ui.screens.CreatureSelection;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class BreedClickListener implements View.OnClickListener {

    /*final fields*/
    final EditCreaturesPopup owner;

    /*constructors*/
    BreedClickListener(final EditCreaturesPopup owner) {
        this.owner = owner;
    }

    /*methods*/
    @Override
    public void onClick(final View v) {

        // Readiness is checked before tank fullness, so a not-ready creature in a full tank gets
        // the readiness message; the readiness value itself is passed on to pick that message.
        if (this.owner.creature.getCreatureType() == FishReadiness.notReadyTooSmall || this.owner.creature.getCreatureType() == FishReadiness.notReadyWait
                || this.owner.creature.getCreatureType() == FishReadiness.notReadyUnhappy) {
            this.owner.injector.getActivityInjector().getDialogManager().showNotReadyMessage(this.owner.creature.getCreatureType());
        } else if (this.owner.creature.isTankFull()) {
            this.owner.injector.getActivityInjector().getDialogManager().showBreedBlockedMessage();
        } else {
            // The creature is wrapped as the breed screen's selection, and the editcreature and
            // breed screen types are passed alongside it.
            this.owner.injector.getActivityInjector().getScreenManager().openScreen(ScreenType.breed,
                    new CreatureSelection(this.owner.creature.createCreatureItem()), new BreedCallback(this), ScreenType.editcreature, ScreenType.breed);
        }
    }
}
