package com.ralmeto.android.fishfarm2.ui.listview.tank;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

/**
 * Opens the game's store page, where the player can update the game to visit a tank that a newer
 * version published.
 */
class GameUpgradeTask extends Task {

    GameUpgradeTask(InjectorBase injector) {
        super(injector);
    }

    @Override
    protected void execute() {
        context.getActivityInjector().getShop().open();
    }
}
