/*
 * A scheduled task that, when executed, queues a TankSaveTask for the given tank, fish and
 * completion callback on the save queue's main thread; TankManager.addFish schedules it right
 * after a fish is added.
 */
package com.ralmeto.android.fishfarm2.fishtank;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class FishMoveTask extends Task {
	
	final TankManager manager;
	
	private final Aquarium tank;
	private final FishEntity fish;
	private final Runnable onDone;
	
	FishMoveTask(TankManager manager, final InjectorBase injector, Aquarium tank, FishEntity fish, final Runnable onDone) {
		super(injector);
		this.manager = manager;
		this.tank = tank;
		this.fish = fish;
		this.onDone = onDone;
		
	}
	
	@Override
	protected void execute() {
		context.getActivityInjector().getSaveQueue().runOnMainThread(true, new TankSaveTask(this, context, tank, fish, onDone));
	}
}
