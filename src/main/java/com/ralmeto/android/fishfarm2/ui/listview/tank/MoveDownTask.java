/*
 * Task that, when executed, calls sellTank on the tank description held by its list row, passing
 * the injector context the task was built with.
 */
package com.ralmeto.android.fishfarm2.ui.listview.tank;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class MoveDownTask extends Task {

    final TankItemView tankItemView;
    
    MoveDownTask(TankItemView tankItemView, InjectorBase context) {
        super(context);
        this.tankItemView = tankItemView;
    }
    
    @Override
    protected void execute() {
        tankItemView.tankDescription.sellTank(context);  
    }

}
