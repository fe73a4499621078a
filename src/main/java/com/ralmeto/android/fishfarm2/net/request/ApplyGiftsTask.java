/*
 * Turns the reward records of a SecondaryDateNullRequest response into pending gifts on the main
 * thread, then hands the response back to that request's inherited dispatch. Each record's data
 * bytes are restored through a gifts-mode ByteArrayStore and, if that succeeds, wrapped as a
 * PendingGift with the record's second identifier, primary time and key; the whole list then goes
 * to the current game's gift inbox.
 */
package com.ralmeto.android.fishfarm2.net.request;

import com.ralmeto.android.fishfarm2.prefs.ByteArrayStore;
import com.ralmeto.android.fishfarm2.gift.Gift;
import com.ralmeto.android.fishfarm2.gift.PendingGift;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.net.AbstractResult;
import com.ralmeto.android.fishfarm2.net.ResponseList;
import com.ralmeto.android.fishfarm2.net.ResponseRecord;
import com.ralmeto.android.fishfarm2.task.Task;
import java.util.ArrayList;
import java.util.List;

class ApplyGiftsTask extends Task {

	final SecondaryDateNullRequest owner;
	private final AbstractResult response;

	ApplyGiftsTask(SecondaryDateNullRequest r, InjectorBase th, AbstractResult re) {
		super(th);
		owner = r;
		response = re;
	}

	@Override
	protected void execute() {

		List<PendingGift> list = new ArrayList<PendingGift>();
		ResponseList recordList = response.getReward();
		if (recordList != null) {
			int count = recordList.size();
			for (int i = 0; i < count; i++) {
				ResponseRecord record = recordList.getRecord(i);

				ByteArrayStore store = new ByteArrayStore(context, record.getDataBytes(),
						ByteArrayStore.SaveMode.gifts);

				// A record whose bytes do not restore is skipped, so the list can hold fewer gifts
				// than there are records.
				if (store.restore()) {
					Gift g = PendingGift.load(context, store);
					list.add(new PendingGift(context, g, record.getIdentifier2(), record.getPrimaryTime(false),
							record.getKey()));
				}
			}
		}

		if (list.size() > 0) {
			// A false return from addGifts shows the rejection dialog.
			if (!context.getActivityInjector().getGameManager().getCurrentGame().getGiftInbox().addGifts(list)) {
				context.getActivityInjector().getDialogs().showGiftsRejected();
			}
		}

		// Reached on every path, including a null reward list, so the owning request always
		// finishes its dispatch.
		owner.superDispatchResponse(response);

	}
}
