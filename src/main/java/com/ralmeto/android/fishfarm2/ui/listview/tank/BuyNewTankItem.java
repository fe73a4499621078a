/*
 * List entry for the buy-a-new-tank row. It carries the next tank's price instead of an aquarium
 * and asks the session wallet whether the player can pay it.
 */
package com.ralmeto.android.fishfarm2.ui.listview.tank;

import com.ralmeto.android.fishfarm2.af.CurrencyAmount;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class BuyNewTankItem extends TankListItem {

    CurrencyAmount tank;

    public BuyNewTankItem(CurrencyAmount tank) {
        // The row is built with no aquarium and no click listeners; the price lives in the tank
        // field.
        super(true, false, null, null, null, null);
        this.tank = tank;
    }

    public CurrencyAmount getTank() {
        return tank;
    }

    public boolean canAfford(InjectorBase injector) {
        return injector.getActivityInjector().getGameSession().getAquariumSession().getWallet().canAfford(getTank());
    }

}
