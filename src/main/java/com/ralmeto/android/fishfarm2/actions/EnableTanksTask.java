/*
 * Last link of the TankSectionTask chain: when run, it narrows the tab filter to the tanks mode
 * alone, after loadCollectionScreen had set both tanks and collections.
 */
package com.ralmeto.android.fishfarm2.actions;

import com.ralmeto.android.fishfarm2.selector.SelectionMode;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

import java.util.EnumSet;

class EnableTanksTask extends Task {

	final TankSectionTask section;

	EnableTanksTask(TankSectionTask base, InjectorBase base2) {
		super(base2);
		section = base;
	}

	@Override
	protected final void execute() {
		context.getActivityInjector().getViewManager().getTabFilter().setModes(EnumSet.of(SelectionMode.tanks));
	}

}
