package com.ralmeto.android.fishfarm2.ui.popup2;

import android.view.View;

import com.ralmeto.android.fishfarm2.ui.screens.CreatureViewModel;

class PreviousClickListener implements View.OnClickListener {

    /*final fields*/
    final EditCreaturesPopup owner;

    /*constructors*/
    PreviousClickListener(final EditCreaturesPopup owner) {
        this.owner = owner;
    }

    /*methods*/
    @Override
    public void onClick(final View v) {
        // Rebinds the popup to the previous fish of the tank, which previousItem returns
        // (tank.getPreviousFish).
        final CreatureViewModel newViewModel = this.owner.creature.previousItem();
        this.owner.setParameters(newViewModel);
    }
}
