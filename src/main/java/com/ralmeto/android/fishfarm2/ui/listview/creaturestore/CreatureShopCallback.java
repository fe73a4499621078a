/*
 * Task handed on to a creature purchase. When run, it adds a zero coin amount to the player's
 * wallet with the notify flag false, then updates the player's statistics.
 */
package com.ralmeto.android.fishfarm2.ui.listview.creaturestore;

import com.ralmeto.android.fishfarm2.af.CoinAmount;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class CreatureShopCallback extends Task {
    /**
     * The buy callback that created this task, kept from construction.
     */
    final CreatureBuyCallback buyCallback;

    CreatureShopCallback(CreatureBuyCallback buyCallback, InjectorBase injector) {
        super(injector);
        this.buyCallback = buyCallback;
    }

    @Override
    protected void execute() {
        context.getActivityInjector().getGame().getPlayer().getWallet().addCurrencyAndNotify(
                new CoinAmount(0L), false);
        // Statistics are updated after the wallet call.
        context.getActivityInjector().getGame().getPlayer().getStatistics().update();
    }
}
