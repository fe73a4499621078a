/*
 * Starts a genome texture load whose ReloadCallback later posts a ReloadRunTask. That task hands
 * the genome, forceRefresh and the chained next task to the loader's tryUnlock. Here next is only
 * passed along and is not run.
 */
package com.ralmeto.android.fishfarm2.actions;

import com.ralmeto.android.fishfarm2.breeding.BaseGenome;
import com.ralmeto.android.fishfarm2.texturecache.TextureCallback;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ReloadWithFallbackTask extends Task {

	final CollectionLoader owner;

	private final BaseGenome model;

	private final boolean forceRefresh;

	private final Task next;

	ReloadWithFallbackTask(
			CollectionLoader owner_,
			InjectorBase context,
			BaseGenome model_,
			boolean forceRefresh_,
			Task next_
		) {
		super(context);

		owner = owner_;

		model = model_;

		forceRefresh = forceRefresh_;

		next = next_;
	}


	@Override
	protected void execute() {
			
		try {
        	TextureCallback callback =  
        			new ReloadCallback(this, model, this.next, forceRefresh);
			context.getNavigator().getGenomeLoader()
				.load(model, callback, forceRefresh);
			
		} catch (OutOfMemoryError e) {
			 // Running out of memory while building the callback or starting the load only
			 // notifies the memory watcher. Unlike LoadAndEnterTask, no cache entries are cleared
			 // here.
			 context.getActivityInjector().getMemoryWatcher().onOutOfMemory();
		}

	}
}
