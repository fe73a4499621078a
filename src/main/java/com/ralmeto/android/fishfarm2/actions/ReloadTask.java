/*
 * Starts a genome texture load through the navigator's genome loader with a NoopReloadCallback, so
 * nothing follows when the load completes. The forceRefresh flag is handed to the loader as it is.
 */
package com.ralmeto.android.fishfarm2.actions;

import com.ralmeto.android.fishfarm2.breeding.BaseGenome;
import com.ralmeto.android.fishfarm2.texturecache.TextureCallback;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ReloadTask extends Task {

	final CollectionLoader owner;

	private final BaseGenome model;

	private final boolean forceRefresh;

	ReloadTask(
			CollectionLoader owner_,
			InjectorBase context,
			BaseGenome model_,
			boolean forceRefresh_
		) {
		super(context);

		owner = owner_;

		model = model_;
		
		forceRefresh = forceRefresh_;
	}


	@Override
	protected void execute() {
        	// Unlike ReloadWithFallbackTask, this task does not catch OutOfMemoryError and does no
        	// follow-up unlock.
        	TextureCallback callback =  
        			new NoopReloadCallback(this);
			context.getNavigator().getGenomeLoader()
				.load(model, callback, forceRefresh);

	}
}
