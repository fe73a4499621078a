/*
 * Queued unit of work that runs the owner's genome texture check for one entity when the task
 * runner executes it, so requestTextures can return without waiting.
 */
package com.ralmeto.android.fishfarm2.texturecache;

import com.ralmeto.android.fishfarm2.breeding.BaseGenome;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class RequestTextureTask extends Task {

	final ActiveTextureManager owner;
	private final BaseGenome entity;

	RequestTextureTask(ActiveTextureManager owner, InjectorBase game, BaseGenome fish) {
		super(game);
		
		this.owner = owner;
		this.entity = fish;
	}

	@Override
	protected void execute() {
		this.owner.checkGenomeTextures(this.entity);
	}
	

}
