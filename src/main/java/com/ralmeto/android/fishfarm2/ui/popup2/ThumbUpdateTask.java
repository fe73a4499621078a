/*
 * Does the same thumbnail rebuild as ThumbSetTask, but ConfirmThumbTask queues it, and it reaches
 * the popup directly through that task's owner field.
 */
package com.ralmeto.android.fishfarm2.ui.popup2;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ThumbUpdateTask extends Task {

    /*final fields*/
    final ConfirmThumbTask confirmTask;

    /*constructors*/
    ThumbUpdateTask(final ConfirmThumbTask confirmTask, final InjectorBase injector) {
        super(injector);
        this.confirmTask = confirmTask;
    }

    /*methods*/
    @Override
    protected void execute() {
        this.confirmTask.owner.thumb.setThumb(this.confirmTask.owner.creature.createThumbnail(this.context));
    }
}
