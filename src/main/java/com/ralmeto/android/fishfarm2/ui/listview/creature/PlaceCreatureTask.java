/*
 * Defers selecting a creature's fish. When executed, it selects the fish's economy together with
 * the wrapped task, which is the same call CreatureListItem.queueAction makes at once.
 */
package com.ralmeto.android.fishfarm2.ui.listview.creature;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class PlaceCreatureTask extends Task {

    final CreatureListItem item;

    private final InjectorBase injector;

    private final Task task;

    PlaceCreatureTask(CreatureListItem item, InjectorBase injector, Task task) {
        super(injector);
        this.item = item;
        this.injector = injector;
        this.task = task;

    }

    @Override
    public void execute() {
        injector.getActivityInjector().getSelection().select(item.fish.getEconomy(), false, task, false);
    }
}
