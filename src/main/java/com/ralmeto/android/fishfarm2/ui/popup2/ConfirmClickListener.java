/*
 * Shows the creature's alternate details through showDetailsAlt and passes a ConfirmTask; when
 * that task runs, the popup's thumbnail is rebuilt.
 */
package com.ralmeto.android.fishfarm2.ui.popup2;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    /*final fields*/
    final EditCreaturesPopup owner;

    /*constructors*/
    ConfirmClickListener(final EditCreaturesPopup owner) {
        this.owner = owner;
    }

    /*methods*/
    @Override
    public void onClick(final View v) {

        this.owner.creature.showDetailsAlt(this.owner.injector, new ConfirmTask(this, owner.injector));
    }

}
