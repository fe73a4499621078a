package com.ralmeto.android.fishfarm2.referral;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

/**
 * Runs when the server marked a friend's referral record paid out: the player is paid for him.
 */
class FriendPaidOutTask extends Task {

    final ReferralManager manager;

    FriendPaidOutTask(final ReferralManager owner, final InjectorBase context) {
        super(context);
        manager = owner;
    }

    @Override
    protected void execute() {
        manager.onFriendsJoined(1);
    }
}
