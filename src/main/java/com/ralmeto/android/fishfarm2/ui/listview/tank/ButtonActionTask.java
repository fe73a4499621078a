/*
 * Queued task that, when run, opens the tanks version-upgrade dialog and hands it a
 * GameUpgradeTask built from the stored injector.
 */
package com.ralmeto.android.fishfarm2.ui.listview.tank;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ButtonActionTask extends Task {

    final RunTaskClickListener parent;
    private final InjectorBase injector;

    /**
     * The first injector goes to the Task base class and the second is the one execute uses;
     * RunTaskClickListener passes the same object for both.
     */
    ButtonActionTask(RunTaskClickListener parent, InjectorBase injector, InjectorBase injectorBase) {
        super(injector);
        this.parent = parent;
        this.injector = injectorBase;
    }

    @Override
    protected void execute() {
        injector.getActivityInjector().getDialogs().showTanksVersionUpgradeClick(new GameUpgradeTask(injector));
    }
}
