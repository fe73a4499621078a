package com.ralmeto.android.fishfarm2.referral;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.net.ResponseList;
import com.ralmeto.android.fishfarm2.net.ResponseRecord;
import com.ralmeto.android.fishfarm2.task.ValueTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the published referral records carrying the player's code: each one is a friend who
 * joined and has not been paid for. Each record is marked paid out; once the server has answered
 * for every record, the player is paid for the friends it marked, in one result.
 */
class PublishedReferralsTask extends ValueTask<ResponseList> {

    final ReferralManager manager;
    /** Records of this check that the server has not answered for yet. */
    private int unanswered;
    /** Records of this check that the server marked paid out. */
    private int paidOut;

    PublishedReferralsTask(final ReferralManager owner, final InjectorBase context) {
        super(context);
        manager = owner;
    }

    @Override
    protected void execute() {
        List<String> keys = new ArrayList<String>();
        if (value != null) {
            for (int i = 0; i < value.size(); i++) {
                ResponseRecord record = value.getRecord(i);
                if (record != null) {
                    keys.add(String.valueOf(record.getKey()));
                }
            }
        }
        unanswered = keys.size();
        if (unanswered == 0) {
            manager.onFriendsJoined(0);
        }
        for (String key : keys) {
            context.getActivityInjector().getReferralService().checkPayedOut(key,
                    new FriendPaidOutTask(this, context, true), new FriendPaidOutTask(this, context, false), false);
        }
    }

    /**
     * The server answered for one record (paid: it marked the record paid out). After the last
     * answer, the player is paid for the friends marked.
     */
    void onAnswer(boolean paid) {
        if (paid) {
            paidOut++;
        }
        unanswered--;
        if (unanswered == 0) {
            manager.onFriendsJoined(paidOut);
        }
    }
}
