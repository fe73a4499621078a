/*
 * Handles the care button: an adult creature only gets a message, and any other gets a care dialog
 * whose confirm task changes the creature and refreshes the popup.
 */
package com.ralmeto.android.fishfarm2.ui.popup2;

import android.view.View;

import com.ralmeto.android.fishfarm2.fish.LifeStage;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class CareClickListener implements View.OnClickListener {
    /*final fields*/
    final EditCreaturesPopup owner;

    /*constructors*/
    CareClickListener(final EditCreaturesPopup owner) {
        this.owner = owner;
    }

    /*methods*/
    @Override
    public void onClick(final View v) {
        if (this.owner.creature.getAttributes() == LifeStage.adult) {
            this.owner.injector.getActivityInjector().getDialogManager().showAdultMessage();
        } else {
            // The dialog shows the creature's banner and runs a CareTask bound to this listener,
            // so the task can reach the popup through owner.
            this.owner.injector.getActivityInjector().getDialogManager().showCareDialog(this.owner.creature.getBanner(),
                    new CareTask(this, owner.injector), null, null, ScreenType.editcreature);
        }
    }

}
