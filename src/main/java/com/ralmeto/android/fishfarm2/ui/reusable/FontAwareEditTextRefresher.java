/*
 * A task that, once run, tells its FontAwareEditText to move focus to its target; the constructor
 * passes the injector on to the base Task.
 */
package com.ralmeto.android.fishfarm2.ui.reusable;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class FontAwareEditTextRefresher extends Task {

    final FontAwareEditText text;

    FontAwareEditTextRefresher(FontAwareEditText text, InjectorBase injector) {
        super(injector);
        this.text = text;
    }

    @Override
    protected void execute() {
        text.moveFocusToTarget();
    }
}
