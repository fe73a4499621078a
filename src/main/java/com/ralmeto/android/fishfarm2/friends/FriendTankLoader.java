/*
 * An aquarium for one friend's tank, saved under tank_friend_ plus the friend index (index 3 gives
 * tank_friend_3) and always friend-owned. Pausing moves the fish into pendingTanks and shows the
 * loading indicator if there are any. Resuming restores them one by one: saveTank applies each
 * fish's economy, then posts a FriendTankSaveTask through the navigator. That task hands a
 * FriendTankAddTask to the main thread, which adds the fish back and turns the indicator off after
 * the last one.
 */
package com.ralmeto.android.fishfarm2.friends;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.aquarium.Ownership;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.fish.FishEntity;

import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

public class FriendTankLoader extends Aquarium {

	private boolean loaded;
	private boolean unloading;
	private List<FishEntity> pendingTanks = new ArrayList<FishEntity>();
	private int friendIndex;

	public FriendTankLoader(InjectorBase game, int friendIdx) {
		super(game, 0);
		friendIndex = friendIdx;
	}

	@Override
	protected String getFileName() {
		return "tank_friend_" + friendIndex;
	}

	public boolean isOwn() {
		return false;
	}

	@Override
	public Ownership getOwnership() {
		return Ownership.friend;
	}

	/**
	 * Matches the thumbnail names built from getFileName.
	 */
	public static FilenameFilter createFileFilter() {
		return new FriendTankFilter();
	}

	// Holds the fish back while paused; they are re-added on resume.
	@Override
	public void onPause() {
		// loaded stops a second pause before resume from overwriting the held fish with the now
		// empty list.
		if (!loaded) {
			loaded = true;
			pendingTanks.clear();
			pendingTanks.addAll(fishes.getValue());
			fishes.getValue().clear();
			context.getActivityInjector().getGame().getFriendScreen().getLoadingIndicator().setValue(pendingTanks.size() > 0);
			unloading = false;
		}
	}

	@Override
	public void onResume() {
		// unloading stops a second resume from posting the same fish again; the next pause resets
		// it.
		if (!unloading) {
			unloading = true;
			for (int k = 0; k < pendingTanks.size(); ++k) {
				// Only the final index gets last = true. With no held fish nothing is posted, and
				// the indicator stays off as the pause set it.
				saveTank(pendingTanks.get(k), k == pendingTanks.size() - 1);
			}
			pendingTanks.clear();
			loaded = false;
		}

	}

	private void saveTank(FishEntity fishEntity, boolean last) {
		context.getActivityInjector().getEconomyManager().apply(fishEntity.getEconomy(), true, null, false);
		context.getNavigator().post(true, new FriendTankSaveTask(this, context, fishEntity, last));
	}

}
