/*
 * Main-thread work for one collection aquarium in the dynamic pass, queued on the view manager by
 * ItemLoadTask. If the display size still matches, it computes the percent and either requests a
 * render with an ItemProgressTask, which ItemSaveTask runs just before rendering, or reports
 * progress at once when a thumbnail is stored. Last, it clears a panel that is attached to a fresh
 * ItemSet.
 */
package com.ralmeto.android.fishfarm2.actions;

import android.graphics.Point;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.aj.itemset.ItemSet;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ItemLoadStep extends Task {

	final ItemLoadTask task;
	private final Point point;
	private final int index;
	private final int total;
	private final Aquarium tank;

	ItemLoadStep(ItemLoadTask base, InjectorBase base2, Point point, int i, int size, Aquarium aquarium) {
		super(base2);
		task = base;
		this.point = point;
		this.index = i;
		this.total = size;
		this.tank = aquarium;
	}
	
	@Override
	protected final void execute() {
		// Skipped when the screen size changed since the task was queued
		if (context.getMainScreenHolder().getScreen().getDisplay().getSize().equals(point)) {
			int percent = task.loader.computePercent(index, total);
			if (!task.loader.hasStoredThumbnail(tank.createSceneInfo())) {
				task.loader.requestItemLoad(tank, false, new ItemProgressTask(this, context, percent), null);
			} else {
				task.loader.loadDynamicThumbnails(percent);
			}
			if (tank.hasPanel() && tank.getBasePanel().isAttached(ItemSet.create())) {
				tank.clearPanel();
			}
		}
	}

}
