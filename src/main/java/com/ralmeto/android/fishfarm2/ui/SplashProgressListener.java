/*
 * Mirrors each new loading status onto the splash screen, setting the loading text from its
 * message and the progress bar from its progress. The old status and initialCall are ignored, so
 * only the latest status is shown.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.progressstate.LoadingStatus;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;

class SplashProgressListener extends DeferredListener {
    final SplashScreen screen;

    SplashProgressListener(SplashScreen screen, InjectorBase injector) {
        super(injector);
        this.screen = screen;
    }

    @Override
    protected void dispatch(Object theOld, Object theNew, boolean initialCall) {
        updateProgress((LoadingStatus) theOld, (LoadingStatus) theNew, initialCall);
    }

    protected void updateProgress(LoadingStatus theOld, LoadingStatus theNew,
                                  boolean initialCall) {
        screen.loadingText.setText(theNew.getMessage());
        screen.progressBar.setProgress(theNew.getProgress());
    }
}
