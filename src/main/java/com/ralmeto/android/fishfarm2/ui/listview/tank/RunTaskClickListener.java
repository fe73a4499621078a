/*
 * Click handler for FriendTankItem rows that queues a ButtonActionTask on the main thread; the
 * task, not this listener, opens the upgrade dialog.
 */
package com.ralmeto.android.fishfarm2.ui.listview.tank;

import android.view.View;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

class RunTaskClickListener implements View.OnClickListener {

    private final InjectorBase injector;

    RunTaskClickListener(InjectorBase injector) {
        this.injector = injector;
    }

    @Override
    public void onClick(View v) {
        injector.getActivityInjector().getTaskQueue().runOnMainThread(false, new ButtonActionTask(this, injector, injector));
    }

}
