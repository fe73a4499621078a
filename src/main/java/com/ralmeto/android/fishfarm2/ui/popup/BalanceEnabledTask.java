/*
 * Main-thread task that carries a ready flag and, when run, sets the enabled state of the
 * developer popup's video button to that flag, reaching the button through its callback.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class BalanceEnabledTask extends Task {
    private final Boolean balance;
    final BalanceCallback callback;

    BalanceEnabledTask(BalanceCallback callback, InjectorBase injector,Boolean balance) {
        super(injector);
        this.callback = callback;
        this.balance = balance;
    }

    @Override
    protected void execute() {
        callback.popup.videoButton.setEnabled(balance);
    }
}
