/*
 * Toggle store item for the jelly add-on: activate and deactivate switch the add-on's jp flag,
 * observeEnabled exposes that flag, and createRunnable hands out a task that adds a jelly animal
 * to the game.
 */
package com.ralmeto.android.fishfarm2.store;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ObservableValue;
import com.ralmeto.android.fishfarm2.task.Task;

public class JellyAddonItem extends ToggleItem {
	
	public JellyAddonItem(InjectorBase game, String productId,
			String title, String description, String price, String subtitle) {
		super(game, productId, title, description, price, R.drawable.jellyaddonthumb, false, subtitle);
	}
	
	@Override
	public boolean activate() {
		// An InjectionException while enabling is ignored, and activate still returns true.
		try {
			game.getActivityInjector().getAddons().setJpEnabled(true);
		} catch (InjectionException e) {}
		return true;
	}

	@Override
	public boolean deactivate() {
		game.getActivityInjector().getAddons().setJpEnabled(false);
		return true;
	}
	
	/**
	 * Each call builds a new JellyAddonTask, so running several of them adds one jelly each.
	 */
	public Task createTask() {
		return new JellyAddonTask(this, game);
	}


	/**
	 * The task doubles as the runnable that ToggleItem requires.
	 */
	@Override
	public Runnable createRunnable() {
		return createTask();
	}

	@Override
	public ObservableValue<Boolean> observeEnabled() {
		return game.getActivityInjector().getAddons().getJpEnabled();
	}
}
