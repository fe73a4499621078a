/*
 * Retry task that calls ActionHandler.updateFriends again with the saved list and flag, so both
 * the daily cooldown check and the online check are repeated. ActionHandler creates it only where
 * overrideDaily is false, so resendOnNull is false in that use.
 */
package com.ralmeto.android.fishfarm2.net;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.friends.FriendList;
import com.ralmeto.android.fishfarm2.task.Task;

import java.util.List;

class SyncListTask extends Task {

    final ActionHandler handler;
    private final List<FriendList> friendList;
    private final boolean resendOnNull;

    SyncListTask(final ActionHandler owner, final InjectorBase context,
            final List<FriendList> friendList, final boolean resendOnNull) {
        super(context);
        handler = owner;
        this.friendList = friendList;
        this.resendOnNull = resendOnNull;
    }

    @Override
    protected void execute() {
        this.handler.updateFriends(this.friendList, this.resendOnNull);
    }
}
