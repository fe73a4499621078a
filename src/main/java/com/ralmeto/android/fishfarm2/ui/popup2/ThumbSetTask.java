/*
 * Rebuilds the popup's thumbnail from its creature with createThumbnail and sets it; ConfirmTask
 * queues it through runOnMainThread, and it reaches the popup through ConfirmTask and its click
 * listener.
 */
package com.ralmeto.android.fishfarm2.ui.popup2;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ThumbSetTask extends Task {

    /*final fields*/
    final ConfirmTask confirmTask;

    /*constructors*/
    ThumbSetTask(final ConfirmTask confirmTask, final InjectorBase injector) {
        super(injector);
        this.confirmTask = confirmTask;
    }

    /*methods*/
    @Override
    protected void execute() {
        this.confirmTask.clickHandler.owner.thumb.setThumb(this.confirmTask.clickHandler.owner.creature.createThumbnail(this.context));
    }
}
