/*
 * Task that opens the achievements screen with an empty item, the same screen type as its two
 * screen arguments, and a fresh AchievementListener tied to this opener.
 */
package com.ralmeto.android.fishfarm2.achievement;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class AchievementOpener extends Task {
	final AchievementManager manager;
	
	AchievementOpener(AchievementManager manager, InjectorBase game) {
		super(game);
		this.manager = manager;
	}

	@Override
	protected void execute() {
		// Uses the inherited context rather than the injector passed to the constructor.
		context.getActivityInjector().getScreenManager().open(ScreenType.achievements, EmptyItem.getInstance(), new AchievementListener(this), null, ScreenType.achievements);
	}

}
