/*
 * Listens for changes of a boolean teaser availability and posts a TeaserUpdateTask with the new
 * value to the main thread. If reaching the task runner throws an InjectionException, that update
 * is dropped.
 */
package com.ralmeto.android.fishfarm2.ui.reusable;

import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;

class TeaserCallback implements ChangeListener<Boolean> {

    final VideoTeaser teaser;

    TeaserCallback(VideoTeaser teaser) {
        this.teaser = teaser;
    }

    @Override
    public void onChanged(Boolean oldValue, Boolean newValue, boolean isImmediate) {
        try {
            teaser.injector.getActivityInjector().getTaskRunner().runOnMainThread(true, new TeaserUpdateTask(this, teaser.injector, newValue));
        } catch (InjectionException e) {
            // ignored
        }
    }
}
