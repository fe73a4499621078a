/*
 * First hop of a selected genome's dynamic thumbnail load. loadAfterRefresh queues it, and it
 * forwards the display size, index, total, genome and tank texture names to a TankSlotTask queued
 * on the view manager.
 */
package com.ralmeto.android.fishfarm2.actions;

import android.graphics.Point;

import com.ralmeto.android.fishfarm2.breeding.BaseGenome;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

import java.util.HashSet;

class TankLoadTask extends Task {

	final CollectionLoader loader;
	private final Point point;
	private final int index;
	private final int total;
	private final BaseGenome genome;
	/**
	 * Raw HashSet of texture file names from the tanks selection. TankSlotTask preloads textures
	 * only for genes whose file name is in it.
	 */
	private final HashSet tankNames;

	TankLoadTask(CollectionLoader collectionLoader, InjectorBase base, Point point, int i, int size, BaseGenome genome, HashSet tanks) {
		super(base);
		loader = collectionLoader;
		this.point = point;
		this.index = i;
		this.total = size;
		this.genome = genome;
		this.tankNames = tanks;
	}
	
	@Override
	protected final void execute() {
		context.getActivityInjector().getViewManager().queue(false, new TankSlotTask(this, context, point, index, total, genome, tankNames));
	}
	
}
