/*
 * Listens to the ads ready property and, on each change, schedules a task that sets the developer
 * popup's video button to the new value.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.observable.ChangeListener;

class BalanceCallback implements ChangeListener<Boolean> {
    final DeveloperPopup popup;

    BalanceCallback(DeveloperPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onChanged(Boolean oldValue, Boolean newValue, boolean temporary) {
        // The update is skipped when the video button was not found, and view state must be
        // changed on the main thread, so the change goes through the task runner.
        if (popup.videoButton!=null)
            popup.injector.getActivityInjector().getTaskRunner().runOnMainThread(true, new BalanceEnabledTask(this, popup.injector, newValue));
    }
}
