/*
 * StackSizeListener queues this task when the screen stack grows. When it runs, it adds the
 * entry's screen to the game screen, but only if the entry is still in that stack.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenEntry;

import java.util.Stack;

class PopStackItemTask extends Task {
    final StackSizeListener owner;
    private final Stack<ScreenEntry> stack;
    private final ScreenEntry item;
    private final int size;

    PopStackItemTask(StackSizeListener owner, InjectorBase injector, Stack<ScreenEntry> newStack, ScreenEntry screenEntry, int newSize) {
        super(injector);
        this.owner = owner;
        stack = newStack;
        item = screenEntry;
        size = newSize;
    }

    @Override
    protected void execute() {
        // The entry may have been removed again before this task ran.
        if (stack.contains(item)) {
            // The size passed is the one captured when the task was queued, not the stack's
            // current size, so the two can differ if the stack changed in between.
            owner.screen.addScreen(item.getScreen(), item.getState(), true, size);
        }
    }
}
