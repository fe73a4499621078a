/*
 * Retry task that calls ActionHandler.loadFriendsTanks again with the saved friend list, and its
 * boolean result is discarded. ActionHandler passes it to checkOnline when loading friends' tanks.
 */
package com.ralmeto.android.fishfarm2.net;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.friends.FriendList;
import com.ralmeto.android.fishfarm2.task.Task;

import java.util.List;

class ProcessListTask extends Task {

    final ActionHandler handler;
    private final List<FriendList> friendList;

    ProcessListTask(final ActionHandler owner, final InjectorBase context, final List<FriendList> friendList) {
        super(context);
        handler = owner;
        this.friendList = friendList;
    }

    @Override
    protected void execute() {
        this.handler.loadFriendsTanks(this.friendList);
    }
}
