/*
 * Task that hides its view with View.GONE and then, if one was given, runs the follow-up task in
 * the same call. ViewUtils.fadeOut uses it as the fade-out end action.
 */
package com.ralmeto.android.fishfarm2.ui.layout;

import android.view.View;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class HideViewTask extends Task {
    private final View targetView;
    private final Task nextTask;

    HideViewTask(InjectorBase context, View targetView, Task nextTask) {
        super(context);
        this.targetView = targetView;
        this.nextTask = nextTask;
    }

    @Override
    protected void execute() {
        targetView.setVisibility(View.GONE);
        if(nextTask != null) {
            nextTask.run();
        }
    }
}
