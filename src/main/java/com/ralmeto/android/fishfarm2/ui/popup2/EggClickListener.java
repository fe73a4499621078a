/*
 * Handles the hatch button: a creature that is not at the egg stage gets a message, while an egg
 * gets a hatch dialog whose task changes the creature and refreshes the popup.
 */
package com.ralmeto.android.fishfarm2.ui.popup2;

import android.view.View;

import com.ralmeto.android.fishfarm2.fish.LifeStage;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class EggClickListener implements View.OnClickListener {
    /*final fields*/
    final EditCreaturesPopup owner;

    /*constructors*/
    EggClickListener(final EditCreaturesPopup owner) {
        this.owner = owner;
    }

    /*methods*/
    @Override
    public void onClick(final View v) {

        if (this.owner.creature.getAttributes() != LifeStage.egg) {
            this.owner.injector.getActivityInjector().getDialogManager().showNotEggMessage();
        } else {
            // The dialog shows the creature's footer and is tied to the editcreature screen type.
            this.owner.injector.getActivityInjector().getDialogManager().showHatchDialog(this.owner.creature.getFooter(),
                    new EggHatchTask(this, this.owner.injector), null, null, ScreenType.editcreature);
        }
    }
}
