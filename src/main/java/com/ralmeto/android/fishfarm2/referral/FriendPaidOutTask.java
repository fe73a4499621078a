package com.ralmeto.android.fishfarm2.referral;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

/**
 * Runs when the server answered for a friend's referral record of a check (paid: it marked the
 * record paid out).
 */
class FriendPaidOutTask extends Task {

    final PublishedReferralsTask check;
    private final boolean paid;

    FriendPaidOutTask(final PublishedReferralsTask check, final InjectorBase context, final boolean paid) {
        super(context);
        this.check = check;
        this.paid = paid;
    }

    @Override
    protected void execute() {
        check.onAnswer(paid);
    }
}
