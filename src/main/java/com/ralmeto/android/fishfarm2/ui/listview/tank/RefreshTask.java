/*
 * Task that redraws its list row by calling refreshItem; TankItemView attaches it as the observer
 * of the row's tank description, so changes to that description repaint the row.
 */
package com.ralmeto.android.fishfarm2.ui.listview.tank;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class RefreshTask extends Task {

    final TankItemView tankItemView;
    
    
    RefreshTask(TankItemView tankItemView, InjectorBase context) {
        super(context);
        this.tankItemView = tankItemView;
    }
    
    @Override
    protected void execute() {
        tankItemView.refreshItem();
    }

    
}
