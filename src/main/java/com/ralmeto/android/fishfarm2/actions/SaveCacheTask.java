/*
 * Runs an optional chained task first, then requests a bitmap for the background through
 * BitmapRequester.
 */
package com.ralmeto.android.fishfarm2.actions;

import com.ralmeto.android.fishfarm2.rendering.background.BitmapRequester;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class SaveCacheTask extends Task {

	final CollectionLoader owner;
	
	private final Task next;

	private final com.ralmeto.android.fishfarm2.background.Background cache;

	SaveCacheTask(
			CollectionLoader owner_,
			InjectorBase context,
			Task next_,
			com.ralmeto.android.fishfarm2.background.Background cache_
			) {
		super(context);

		owner = owner_;

		next = next_;
		
		cache = cache_;

	}

	@Override
	protected void execute() {
		// The chained task runs synchronously and finishes before the request is made. A null next
		// goes straight to the request.
		if (next != null) {
			next.run();
		}

		BitmapRequester.request(context, cache);
	}
}
