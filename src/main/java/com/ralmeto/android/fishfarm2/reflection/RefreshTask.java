/*
 * Queued task that, when run, calls reset on the scene behind the listener that created it.
 */
package com.ralmeto.android.fishfarm2.reflection;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class RefreshTask extends Task {
    final ReflectionRefreshListener owner;
    RefreshTask(ReflectionRefreshListener r, InjectorBase i) {
        super(i);
        owner = r;
    }
    @Override
    protected void execute() {
        owner.owner.reset();
    }
}
