/*
 * A task that applies a stored teaser availability value to the teaser view it reaches through the
 * outer callback; any Throwable from applyVisibility is caught, so a failed update is dropped
 * without notice.
 */
package com.ralmeto.android.fishfarm2.ui.reusable;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class TeaserUpdateTask extends Task {

    private final Boolean value;
    final TeaserCallback outer;

    TeaserUpdateTask(TeaserCallback outer, InjectorBase injector, Boolean teaserAvailable) {
        super(injector);
        this.outer = outer;
        this.value = teaserAvailable;
    }


    @Override
    protected void execute() {
        try {
            this.outer.teaser.applyVisibility(value);
        } catch (Throwable e) {
            // ignored
        }
    }

}
