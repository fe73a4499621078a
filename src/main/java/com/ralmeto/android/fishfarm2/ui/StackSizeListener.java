/*
 * Keeps the game screen's own popup stack in step with the screen manager's stack by comparing
 * their sizes on each change. It pauses or resumes gameplay as entries come and go.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenEntry;

import java.util.Stack;

class StackSizeListener extends DeferredListener<Stack<ScreenEntry>> {
    final GameScreen screen;

    StackSizeListener(GameScreen screen, InjectorBase injector) {
        super(injector);
        this.screen = screen;
    }

    @Override
    protected void dispatch(Stack<ScreenEntry> oldStack, Stack<ScreenEntry> newStack, boolean changedThroughDeserialization) {
        // A smaller new stack means an entry left. For example, with 2 local entries and a new
        // size of 1, the top popup is popped and presented with size 1.
        if (newStack.size() < screen.screenStack.size()) {
            // Gameplay resumes only if the remaining stack allows gameplay, the game is paused,
            // and autoResume is set.
            if (screen.injector.getActivityInjector().getScreenManager().allowsGameplay(newStack) && screen.pauseControl.isPaused() && screen.autoResume) {
                screen.pauseControl.togglePause();
            }
            screen.presentScreen(screen.screenStack.pop(), newStack.size());
        } else if (newStack.size() > screen.screenStack.size()) {
            // A larger stack means an entry was pushed. The game pauses if the new stack disallows
            // gameplay. Equal sizes fall through both branches and do nothing.
            if (newStack.size() >= 1 && !screen.pauseControl.isPaused() && !screen.injector.getActivityInjector().getScreenManager().allowsGameplay(newStack)) {
                screen.pauseControl.togglePause();
            }
            ScreenEntry screenEntry = newStack.peek();
            int newSize = newStack.size();
            // Adding the entry is deferred to a main-thread task, which checks again that the
            // entry is still in the stack.
            screen.injector.getActivityInjector().getScheduler().runOnMainThread(false, new PopStackItemTask(this, screen.injector, newStack, screenEntry, newSize));
        }
    }
}
