/*
 * Main-thread work for one genome in the dynamic pass. If the display size still matches, it loads
 * the genome's textures for each gene that belongs to a selected tank and is unloaded or under
 * force refresh. It then schedules a thumbnail render with a ProgressTask, or reports progress at
 * once when a stored thumbnail exists and force refresh is off. Last, it releases and clears any
 * model the genome holds.
 */
package com.ralmeto.android.fishfarm2.actions;

import android.graphics.Point;

import com.ralmeto.android.fishfarm2.breeding.BaseGenome;
import com.ralmeto.android.fishfarm2.texturecache.TextureKey;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

import java.util.HashSet;

class TankSlotTask extends Task {

	final TankLoadTask task;
	private final Point point;
	private final int index;
	private final int total;
	private final BaseGenome genome;
	private final HashSet tankNames;

	TankSlotTask(TankLoadTask base, InjectorBase base2, Point point, int i, int size, BaseGenome genome, HashSet tanks) {
		super(base2);
		task = base;
		this.point = point;
		this.index = i;
		this.total = size;
		this.genome = genome;
		this.tankNames = tanks;
	}
	
	@Override
	protected final void execute() {
		// Skipped when the screen size changed since the task was queued
		if (context.getMainScreenHolder().getScreen().getDisplay().getSize().equals(point)) {
			int percent = task.loader.computePercent(index, total);
			for (TextureKey key : genome.getGenes()) {
				if (tankNames.contains(key.getFileName()) && (context.getActivityInjector().isForceRefresh() || !context.getNavigator().getTextureCache().isLoaded(key))) {
					// load is called for the whole genome once per matching gene, so a genome with
					// two matching genes issues two load calls.
					context.getNavigator().getTextureCache().load(genome, null, false);
				}
			}
			if (context.getActivityInjector().isForceRefresh() || !task.loader.hasStoredThumbnail(genome.getResources())) {
				task.loader.scheduleUnlockAction(genome, new ProgressTask(this, context, percent), false);
			} else {
				task.loader.loadDynamicThumbnails(percent);
			}
			if (genome.hasModel()) {
				genome.getModel().release();
				genome.clearModel();
			}
		}
	}

}
