/*
 * Task handed to the confirm dialog by CreatureViewModel.startEditCreature. When run, it removes
 * the presenter's fish from the presenter's tank through the player's fish transfer, then runs the
 * follow-up task if one was given.
 */
package com.ralmeto.android.fishfarm2.ui.screens;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class EditCreatureCallback extends Task {
		private final InjectorBase game;
		final CreatureViewModel presenter;
		private final Task callback;

		EditCreatureCallback(CreatureViewModel presenter, InjectorBase s, InjectorBase game, Task task) {
			super(s);
			this.presenter = presenter;
			this.game = game;
			callback = task;
		}

		@Override
		protected void execute() {
			game.getActivityInjector().getGame().getPlayer().getFishTransfer().removeFish(presenter.tank, this.presenter.item);
			if (callback != null) callback.run();
		}
	}
