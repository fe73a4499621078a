package com.ralmeto.android.fishfarm2.ui.popup2;

import android.view.View;

import com.ralmeto.android.fishfarm2.ui.screens.CreatureViewModel;

class NextClickListener implements View.OnClickListener {

    /*final fields*/
    final EditCreaturesPopup owner;

    /*constructors*/
    NextClickListener(final EditCreaturesPopup owner) {
        this.owner = owner;
    }

    /*methods*/
    @Override
    public void onClick(final View v) {
        // Replaces the popup parameters with the next fish of the tank, which reselectItem returns
        // (tank.getNextFish), rebinding the popup to it.
        final CreatureViewModel newViewModel = this.owner.creature.reselectItem();
        this.owner.setParameters(newViewModel);
    }
}
