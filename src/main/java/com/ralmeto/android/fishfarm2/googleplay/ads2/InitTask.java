/*
 * Reward task that AdMediator.loadConfig queues on the main thread. It adds a CowryAmount built
 * from the mediator's step to the wallet, sets the game state's changed flag to false, and records
 * the same step in reward statistics. One task is queued per completion callback.
 */
package com.ralmeto.android.fishfarm2.googleplay.ads2;

import com.ralmeto.android.fishfarm2.af.CowryAmount;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class InitTask extends Task {

    final AdMediator mediator;

    InitTask(AdMediator mediator, InjectorBase gameContext) {
        super(gameContext);
        this.mediator = mediator;
    }


    @Override
    protected void execute() {
        this.context.getActivityInjector().getGame().getState().getWallet().add(new CowryAmount(mediator.step));
        this.context.getActivityInjector().getGame().getState().setChanged(false);
        this.context.getActivityInjector().getRewardStatistics().record(mediator.step);
    }
}
