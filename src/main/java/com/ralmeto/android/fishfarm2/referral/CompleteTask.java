/*
 * Marks the owning ReferralManager's start as submitted and then runs the chained task, if one was
 * given; the flag is set first, so the next task already sees it.
 */
package com.ralmeto.android.fishfarm2.referral;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class CompleteTask extends Task {

    final ReferralManager manager;
    private final Task next;

    CompleteTask(final ReferralManager owner, final InjectorBase context, final Task toExecuteNext) {
        super(context);
        manager = owner;
        next = toExecuteNext;
    }

    @Override
    protected void execute() {
        manager.startSubmitted = true;
        if (next != null) {
            next.run();
        }
    }
}
