/*
 * Retry task for ActionHandler.sendGiftWith: it keeps the friend, gift and item from the first
 * call and passes them back, so the online check runs again and a GiftRequest goes out only when
 * that check succeeds. The saved item means a retry does not re-read the current selection.
 */
package com.ralmeto.android.fishfarm2.net;

import com.ralmeto.android.fishfarm2.gift.Gift;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.friends.FriendList;
import com.ralmeto.android.fishfarm2.friends.ItemInfo;
import com.ralmeto.android.fishfarm2.task.Task;

class ShowPlayerFishTask extends Task {

    final ActionHandler handler;
    private final FriendList friend;
    private final Gift gift;
    private final ItemInfo itemInfo;

    ShowPlayerFishTask(final ActionHandler owner, final InjectorBase context,
            final FriendList player, final Gift selectedGift, final ItemInfo item) {
        super(context);
        handler = owner;
        friend = player;
        gift = selectedGift;
        itemInfo = item;
    }

    @Override
    protected void execute() {
        this.handler.sendGiftWith(this.friend, this.gift, this.itemInfo);
    }
}
