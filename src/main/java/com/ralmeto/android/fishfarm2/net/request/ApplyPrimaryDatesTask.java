package com.ralmeto.android.fishfarm2.net.request;

import com.ralmeto.android.fishfarm2.friends.CooldownState;
import com.ralmeto.android.fishfarm2.friends.FriendList;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.net.AbstractResult;
import com.ralmeto.android.fishfarm2.net.ResponseList;
import com.ralmeto.android.fishfarm2.net.ResponseRecord;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.time.TimeValue;

class ApplyPrimaryDatesTask extends Task {

	final PrimaryDateMaxRequest owner;
	private final AbstractResult response;

	ApplyPrimaryDatesTask(PrimaryDateMaxRequest r, InjectorBase th, AbstractResult re) {
		super(th);
		owner = r;
		response = re;
	}

	@Override
	protected void execute() {
		// Elapsed time is measured against this value from the response, not the device clock.
		TimeValue serverTime = response.getPrice(false);
		ResponseList recordList = response.getReward();
		if (recordList != null) {
			int count = recordList.size();
			for (int i = 0; i < count; i++) {
				ResponseRecord record = recordList.getRecord(i);
				String u2id = record.getIdentifier3();
				TimeValue primaryDate = record.getPrimaryTime(false);

				FriendList friend = context.getActivityInjector().getFriends().findFriend(u2id);

				// The state holds the time of the last gift on the device clock, as GiftRequest
				// stores it: server time 10 h after the primary date gives now minus 10 h.
				long timeFromLastLogin = serverTime.getMillis() - primaryDate.getMillis();
				TimeValue lastGift;
				// A zero primary date gives a fixed 1 ms, a time long past.
				if (primaryDate.getMillis() != 0)
					lastGift = new TimeValue(context.getPreferences().getCurrentTime().getMillis() - timeFromLastLogin);
				else
					lastGift = new TimeValue(1);

				CooldownState state = new CooldownState(lastGift);

				friend.getStatus().setValue(state);
			}
		}

		owner.superDispatchResponse(response);

	}
}
