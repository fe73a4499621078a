/*
 * Restores an AutoBackupRequest record's data bytes as a normal-mode store, reads the saved level
 * and experience from it, and records them in the current game's level records under the request's
 * additionalId.
 */
package com.ralmeto.android.fishfarm2.net.request;

import com.ralmeto.android.fishfarm2.prefs.ByteArrayStore;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;
import com.ralmeto.android.fishfarm2.progressstate.GameProgressState;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.net.ResponseRecord;
import com.ralmeto.android.fishfarm2.wallet.XorLong;
import com.ralmeto.android.fishfarm2.task.Task;

class ResponseCommitTask extends Task {

	/**
	 * Only its additionalId is read, as the key for the level record.
	 */
	final AutoBackupRequest mode;
	private final ResponseRecord response;

	ResponseCommitTask(AutoBackupRequest m, InjectorBase th, ResponseRecord r) {
		super(th);
		mode = m;
		response = r;
	}

	@Override
	protected void execute() {
		byte[] blobValue = response.getDataBytes();
		ValueStore s = new ByteArrayStore(context, blobValue, ByteArrayStore.SaveMode.normal);
		s.restore();
		context.getActivityInjector().getGameManager().getCurrentGame();
		int lvl = GameProgressState.loadLevel(s).getValue();
		// The loaded experience passes through XorLong encode and then decode to come out as a
		// plain long.
		long xp = XorLong.encode(GameProgressState.loadXp(s)).decode();

		context.getActivityInjector().getGameManager().getCurrentGame().getLevelRecords().put(lvl, xp,
				mode.additionalId);
	}
}
