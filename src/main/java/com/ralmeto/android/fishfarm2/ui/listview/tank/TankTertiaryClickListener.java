/*
 * Click handler bound to one aquarium at construction; a click passes that aquarium to deleteTank
 * on the tank screen's controller, reached through the list view's injector and navigator.
 */
package com.ralmeto.android.fishfarm2.ui.listview.tank;

import android.view.View;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;

class TankTertiaryClickListener implements View.OnClickListener {

    final ListViewTanks listView;
    
    private final Aquarium tankItem;
    
    TankTertiaryClickListener(ListViewTanks listView, Aquarium tankItem) {
        this.listView = listView;
        this.tankItem = tankItem;
    }
    
    @Override
    public void onClick(View v) {
        listView.injector.getActivityInjector().getNavigator().getTankScreen().getController().deleteTank(tankItem);
    }
    
}
