package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class GameLowerHudJoinTask extends Task {
	
	
	private final InjectorBase injector;

	/**
	 * context goes to Task. controller is the injector used to reach the network session, and both
	 * may be the same instance.
	 */
	GameLowerHudJoinTask(InjectorBase context, InjectorBase controller) {
		super(context);
		injector = controller;
	}

	@Override
	protected void execute() {
		injector.getActivityInjector().getGame().getNetwork().getSession().join();
	}

}
