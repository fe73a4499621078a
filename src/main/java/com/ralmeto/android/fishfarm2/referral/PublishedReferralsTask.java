package com.ralmeto.android.fishfarm2.referral;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.net.ResponseList;
import com.ralmeto.android.fishfarm2.net.ResponseRecord;
import com.ralmeto.android.fishfarm2.task.ValueTask;

/**
 * Receives the published referral records carrying the player's code: each one is a friend who
 * joined and has not been paid for. Each record is marked paid out, and the friend is paid when the
 * server answers that it was.
 */
class PublishedReferralsTask extends ValueTask<ResponseList> {

    final ReferralManager manager;

    PublishedReferralsTask(final ReferralManager owner, final InjectorBase context) {
        super(context);
        manager = owner;
    }

    @Override
    protected void execute() {
        int joined = 0;
        if (value != null) {
            for (int i = 0; i < value.size(); i++) {
                ResponseRecord record = value.getRecord(i);
                if (record != null) {
                    context.getActivityInjector().getReferralService().checkPayedOut(String.valueOf(record.getKey()),
                            new FriendPaidOutTask(manager, context), null, false);
                    joined++;
                }
            }
        }
        if (joined == 0) {
            manager.onFriendsJoined(0);
        }
    }
}
