/*
 * Task passed with the leaderboards view launch in LeaderboardSync.submitCurrentScore. When
 * executed, it calls registerListeners on the dialogs, cast to GooglePlayDialogs, as
 * AchievementsTask does.
 */
package com.ralmeto.android.fishfarm2.googleplay.services;

import com.ralmeto.android.fishfarm2.googleplay.ui.dialogs.GooglePlayDialogs;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class LeaderboardTask extends Task {
	final LeaderboardSync owner;

	LeaderboardTask(LeaderboardSync leaderboardSync, InjectorBase game) {
		super(game);
		this.owner = leaderboardSync;
	}

	@Override
	protected void execute() {
		((GooglePlayDialogs) this.context.getActivityInjector().getDialogs()).registerListeners();
	}
}
