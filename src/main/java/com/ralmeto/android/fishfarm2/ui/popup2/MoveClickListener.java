/*
 * Starts a move: the creature's handleTap receives a MoveTask, which opens the creature and then
 * refreshes the popup through RefreshTask.
 */
package com.ralmeto.android.fishfarm2.ui.popup2;

import android.view.View;

class MoveClickListener implements View.OnClickListener {

    /*final fields*/
    final EditCreaturesPopup owner;

    /*constructors*/
    MoveClickListener(final EditCreaturesPopup owner) {
        this.owner = owner;
    }


    /*methods*/
    @Override
    public void onClick(final View v) {
        MoveTask moveTask = new MoveTask(this, this.owner.injector);
        this.owner.creature.handleTap(this.owner.injector, moveTask);
    }
}
