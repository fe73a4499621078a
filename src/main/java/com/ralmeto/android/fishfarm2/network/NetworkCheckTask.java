/*
 * Task offered by the go-online prompt: when executed it asks the activity's network tasks to run
 * the wrapped callback on the main thread, with false as the first argument.
 */
package com.ralmeto.android.fishfarm2.network;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class NetworkCheckTask extends Task {

    final ConnectivityChecker owner;
    private final Task callbackTask;

    NetworkCheckTask(ConnectivityChecker owner, InjectorBase gameContext, Task callbackTask) {
        super(gameContext);
        this.owner = owner;
        this.callbackTask = callbackTask;
    }

    @Override
    protected void execute() {
        context.getActivityInjector().getNetworkTasks().runOnMainThread(false, callbackTask);
    }
}
