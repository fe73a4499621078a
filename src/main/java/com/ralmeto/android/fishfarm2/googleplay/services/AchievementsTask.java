/*
 * Task passed with the achievements view launch in AchievementSync.showAchievements. When
 * executed, it calls registerListeners on the dialogs, cast to GooglePlayDialogs.
 */
package com.ralmeto.android.fishfarm2.googleplay.services;

import com.ralmeto.android.fishfarm2.googleplay.ui.dialogs.GooglePlayDialogs;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class AchievementsTask extends Task {
	final AchievementSync owner;

	AchievementsTask(AchievementSync achievementSync, InjectorBase game) {
		super(game);
		this.owner = achievementSync;
	}

	@Override
	protected void execute() {
		((GooglePlayDialogs) context.getActivityInjector().getDialogs()).registerListeners();
	}
}
