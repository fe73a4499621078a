/*
 * Runs an optional chained task, then either sends a genome straight to unlocking or starts a
 * texture load that unlocks when it finishes.
 */
package com.ralmeto.android.fishfarm2.actions;

import com.ralmeto.android.fishfarm2.breeding.BaseGenome;
import com.ralmeto.android.fishfarm2.texturecache.TextureCallback;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class RefreshModelTask extends Task {

	final CollectionLoader owner;

	private final Task next;

	private final BaseGenome model;

	private final boolean forceRefresh;

	RefreshModelTask(
			CollectionLoader owner_,
			InjectorBase context,
			Task next_,
			BaseGenome model_,
			boolean forceRefresh_
		) {
		super(context);

		owner = owner_;

		next = next_;

		model = model_;
		
		forceRefresh = forceRefresh_;
	}


	@Override
	protected void execute() {
		// The chained task finishes synchronously before the genome is examined.
		if (next != null) {
			next.run();
		}

		// An unavailable genome skips loading and goes directly to unlockIfAffordable.
		if (!model.isAvailable()) {
			 owner.unlockIfAffordable(model, forceRefresh);
			 
		} else {
			
	        // An available genome is loaded only when forced or when the save data lacks its
	        // resources. RefreshModelCallback then calls unlockIfAffordable, and otherwise nothing
	        // more happens.
	        if (forceRefresh || !context.getSaveData().contains(model.getResources())) { 
	        	TextureCallback callback = new RefreshModelCallback(this, model, forceRefresh);
				context.getNavigator().getGenomeLoader()
					.load(model, callback, forceRefresh);
	        }
		}

	}
}
