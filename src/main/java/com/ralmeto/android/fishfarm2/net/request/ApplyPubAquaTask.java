/*
 * Applies the player's published-aquarium metadata to the current game's tanks on the main thread,
 * then hands the response back to the PubAquaMetadataRequest's inherited dispatch. Each record's
 * third identifier is read as a tank index, and that tank's feed mode becomes a PublishState built
 * from the record's feed time.
 */
package com.ralmeto.android.fishfarm2.net.request;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.aquarium.PublishState;
import com.ralmeto.android.fishfarm2.fishtank.TankManager;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.net.AbstractResult;
import com.ralmeto.android.fishfarm2.net.ResponseList;
import com.ralmeto.android.fishfarm2.net.ResponseRecord;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.time.TimeValue;

class ApplyPubAquaTask extends Task {

	final PubAquaMetadataRequest owner;
	private final AbstractResult response;

	ApplyPubAquaTask(PubAquaMetadataRequest r, InjectorBase th, AbstractResult re) {
		super(th);
		owner = r;
		response = re;
	}

	@Override
	protected void execute() {
		ResponseList recordList = response.getReward();
		if (recordList != null) {
			TankManager manager = context.getActivityInjector().getGameManager().getCurrentGame().getTankManager();
			int count = recordList.size();
			for (int i = 0; i < count; i++) {
				ResponseRecord record = recordList.getRecord(i);
				int index = record.getIdentifier3AsInt();
				TimeValue lastUpdate = record.getPrimaryTime(true);
				TimeValue feedTime = record.getSecondaryTime(true);
				// A zero secondary time falls back to the record's primary time, so the tank still
				// gets a time from that record.
				if (feedTime.getMillis() == 0)
					feedTime = lastUpdate;
				// An index at or past the tank count is ignored; with three tanks, index 3 is
				// skipped.
				if (index < manager.getTanksObservable().getValue().size()) {
					Aquarium aquarium = manager.getTanksObservable().getValue().get(index);
					aquarium.getFeedMode().setValue(new PublishState(feedTime));
				}
			}
		}

		owner.superDispatchResponse(response);
	}
}
