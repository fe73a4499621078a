/*
 * Reacts to visibility changes of the popup layer. Entering the temporarily hidden state fades the
 * overlay out and calls show on every stacked popup. Leaving that state brings the overlay back
 * and shows every popup animated.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupView;
import com.ralmeto.android.fishfarm2.ui.screens.VisibilityState;

class ScreenVisibilityListener extends DeferredListener<VisibilityState> {

    final GameScreen screen;

    ScreenVisibilityListener(GameScreen screen, InjectorBase injector) {
        super(injector);
        this.screen = screen;
    }

    @Override
    protected void dispatch(VisibilityState oldState, VisibilityState newState, boolean changedThroughDeserialization) {
        // Any other state matches neither branch and changes nothing.
        if (newState == VisibilityState.hideTemporarily) {
            screen.fadeOutOverlay();
            for (PopupView popupView : screen.screenStack) {
                popupView.show(screen.gameFrame, null);
            }
        } else if (newState == VisibilityState.showTemporarilyHidden) {
            // With lite mode on and at least one popup stacked, the overlay is made visible at
            // once instead of fading in. An empty stack fades in even in lite mode.
            if (screen.screenStack.size() > 0 && screen.injector.getActivityInjector().getGame().getSettings().getLiteMode().getValue()) {
                screen.makeOverlayVisible();
            } else {
                screen.fadeInOverlay();
            }
            for (PopupView popupView : screen.screenStack) {
                popupView.showAnimated(screen.gameFrame);
            }
        }
    }
}
