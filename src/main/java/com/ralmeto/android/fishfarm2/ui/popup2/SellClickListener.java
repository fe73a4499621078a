/*
 * Starts the sell flow through the creature's startEditCreature and passes a SellTask, which
 * either closes the popup or moves it on to another creature when it runs.
 */
package com.ralmeto.android.fishfarm2.ui.popup2;

import android.view.View;

class SellClickListener implements View.OnClickListener {
    /*final fields*/
    final EditCreaturesPopup owner;

    /*constructors*/
    SellClickListener(final EditCreaturesPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {

        this.owner.creature.startEditCreature(this.owner.injector, new SellTask(this, this.owner.injector));
    }
}
