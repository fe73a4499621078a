/*
 * Task that adds a fish entity to an aquarium, resets the fish's movement and then runs the
 * optional callback.
 */
package com.ralmeto.android.fishfarm2.fishtank;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class TankSaveTask extends Task {
	final FishMoveTask owner;

	private final Aquarium fishStore;
	private final FishEntity fish;
	private final Runnable onDone;

	TankSaveTask(final FishMoveTask owner, final InjectorBase context, final Aquarium fishStore, final FishEntity fish, final Runnable onDone) {
		super(context);
		this.owner = owner;
		this.fishStore = fishStore;
		this.fish = fish;
		this.onDone = onDone;
	}

	@Override
	protected void execute() {
		fishStore.addFish(fish);
		this.fish.getMovement().reset();
		// The callback runs only after the fish is added and its movement reset, and a null
		// callback is skipped.
		if (this.onDone != null) onDone.run();
	}

}
