/*
 * Retry task that calls ActionHandler.fetchUserItems again with the saved friend, so the online
 * check repeats before a UserItemsRequest is sent.
 */
package com.ralmeto.android.fishfarm2.net;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.friends.FriendList;
import com.ralmeto.android.fishfarm2.task.Task;

class ShowItemActionTask extends Task {

    final ActionHandler handler;
    private final FriendList friend;

    ShowItemActionTask(final ActionHandler owner, final InjectorBase context, final FriendList player) {
        super(context);
        handler = owner;
        friend = player;
    }

    @Override
    protected void execute() {
        this.handler.fetchUserItems(this.friend);
    }
}
