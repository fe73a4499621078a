package com.ralmeto.android.fishfarm2.ui.listview.creature;

import com.ralmeto.android.fishfarm2.actions.Task;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.TaskCallback;

/**
 * Deferred form of CreatureListItem.queueAction; it makes the same select call when executed.
 */
class PlaceCreatureTask extends Task {

    final CreatureListItem item;

    private final InjectorBase injector;

    private final TaskCallback task;

    PlaceCreatureTask(CreatureListItem item, InjectorBase injector, TaskCallback task) {
        this.item = item;
        this.injector = injector;
        this.task = task;

    }

    @Override
    public void execute() {
        injector.getActivityInjector().getSelection().select(item.fish.getEconomy(), false, task, false);
    }
}
