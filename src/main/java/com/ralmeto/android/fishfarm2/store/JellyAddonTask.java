/*
 * Task that adds one new jelly animal to the game state's animal list and then refreshes the
 * scene.
 */
package com.ralmeto.android.fishfarm2.store;

import com.ralmeto.android.fishfarm2.aquarium.AnimalType;
import com.ralmeto.android.fishfarm2.aquarium.JellyAnimal;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class JellyAddonTask extends Task {
	final JellyAddonItem owner;
	
	JellyAddonTask(JellyAddonItem item, InjectorBase game) {
		super(game);
		this.owner = item;
	}

	@Override
	protected void execute() {
		JellyAnimal jelly = new JellyAnimal(context, AnimalType.jelly);
		context.getActivityInjector().getGame().getState().getAnimals().add(jelly);
		// The refresh comes after the add so that the scene includes the new jelly.
		context.getActivityInjector().getScene().refresh();
	}
}
