/*
 * Task that, when executed, asks the activity injector's state holder to reload, using the
 * injector context the task was built with.
 */
package com.ralmeto.android.fishfarm2.ui.listview.tank;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class TankReloadTask extends Task {
    
    final ListViewTanks listView;
    
    TankReloadTask(ListViewTanks listView, InjectorBase injector) {
        super(injector);
        this.listView = listView;
    }

    @Override
    protected void execute() {
    	context.getActivityInjector().getStateHolder().reload();
    }
}
