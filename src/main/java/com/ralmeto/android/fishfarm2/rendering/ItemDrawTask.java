/*
 * Calls onResume on the scene it was given; drawGame posts it on a scene switch, after calling
 * onPause on that same scene.
 */
package com.ralmeto.android.fishfarm2.rendering;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ItemDrawTask extends Task {
	
	private final Aquarium scene;
	final GameRenderer owner;
	
	ItemDrawTask(GameRenderer owner, InjectorBase context, Aquarium scene) {
		super(context);
		this.owner = owner;
		this.scene = scene;
	}

	@Override
	protected void execute() {
		scene.onResume();
	}

}
