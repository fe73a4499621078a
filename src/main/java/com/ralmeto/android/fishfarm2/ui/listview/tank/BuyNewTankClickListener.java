/*
 * Click handler for the buy button on the buy-new-tank row; it reads the injector from the row
 * view at click time and asks the session's TankManager to buy a tank.
 */
package com.ralmeto.android.fishfarm2.ui.listview.tank;

import android.view.View;

class BuyNewTankClickListener implements View.OnClickListener {

    final BuyNewTankView view;

    BuyNewTankClickListener(BuyNewTankView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.injector.getActivityInjector().getGameSession().getAquariumSession().getTankManager().buyTank();
    }
}
