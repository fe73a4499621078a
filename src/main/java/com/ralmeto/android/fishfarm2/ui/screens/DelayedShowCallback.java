package com.ralmeto.android.fishfarm2.ui.screens;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

/**
 * Scheduled after each push; the thumbnail loader then renders what the new popup queued.
 */
class DelayedShowCallback extends Task {
		final ScreenStackManager manager;

		DelayedShowCallback(ScreenStackManager manager, InjectorBase s) {
			super(s);
			this.manager = manager;
		}

		@Override
		protected void execute() {
			this.context.getActivityInjector().getOverlay().processPendingItems();
		}
	}
