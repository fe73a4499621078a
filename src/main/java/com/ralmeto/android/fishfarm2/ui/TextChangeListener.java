/*
 * Restarts the game screen's idle timer on every change of the observed string; neither the old
 * nor the new text is read.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;

class TextChangeListener extends DeferredListener<String> {
    final GameScreen screen;

    TextChangeListener(GameScreen screen, InjectorBase injector) {
        super(injector);
        this.screen = screen;
    }

    @Override
    protected void dispatch(String oldState, String newState, boolean changedThroughDeserialization) {
        screen.restartIdleTimer();
    }
}
