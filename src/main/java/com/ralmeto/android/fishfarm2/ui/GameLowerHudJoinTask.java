package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class GameLowerHudJoinTask extends Task {
	
	
	private final InjectorBase injector;

	/**
	 * context goes to Task. controller is the injector that opens the add-ons popup, and both
	 * may be the same instance.
	 */
	GameLowerHudJoinTask(InjectorBase context, InjectorBase controller) {
		super(context);
		injector = controller;
	}

	@Override
	protected void execute() {
		injector.getActivityInjector().getSaveData().openPopup(ScreenType.addons, EmptyItem.getInstance(), null, null, ScreenType.addons);
	}

}
