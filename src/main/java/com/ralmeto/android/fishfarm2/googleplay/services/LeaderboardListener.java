/*
 * Score-change listener that LeaderboardSync registers with the session's lifecycle notifier. Each
 * dispatch casts both values to XorLong and forwards only the decoded new value to
 * LeaderboardSync.submitScore, which decides whether to send it.
 */
package com.ralmeto.android.fishfarm2.googleplay.services;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;
import com.ralmeto.android.fishfarm2.wallet.XorLong;

class LeaderboardListener extends DeferredListener {
	final LeaderboardSync owner;

	LeaderboardListener(LeaderboardSync leaderboardSync, InjectorBase game) {
		super(game);
		this.owner = leaderboardSync;
	}

	@Override
	protected void dispatch(Object oldValue, Object newValue, boolean initial) {
		onScoreChanged((XorLong) oldValue, (XorLong) newValue, initial);
	}

	protected void onScoreChanged(XorLong oldValue, XorLong value, boolean initial) {
		owner.submitScore(value.decode());
	}
}
