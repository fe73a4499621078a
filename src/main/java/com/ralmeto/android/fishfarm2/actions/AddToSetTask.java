/*
 * Task that adds an aquarium to the loader's pendingItems and marks the aquarium dirty.
 */
package com.ralmeto.android.fishfarm2.actions;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class AddToSetTask extends Task {

	final CollectionLoader owner;

	private final Aquarium entry;

	AddToSetTask(
			CollectionLoader owner_,
			InjectorBase context,
			Aquarium entry_
			) {
		super(context);

		this.owner = owner_;

		this.entry = entry_;

	}

	@Override
	protected void execute() {
		// When add reports no change, as for a duplicate in a set, the dirty flag is left as it
		// was.
		if (owner.pendingItems.add(entry)) {
			entry.setDirty(true);
		}
	}
}
