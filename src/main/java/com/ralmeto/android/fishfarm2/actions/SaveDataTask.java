/*
 * Runs an optional chained task first, then loads the texture for the gravel type through
 * TextureLoader.
 */
package com.ralmeto.android.fishfarm2.actions;

import com.ralmeto.android.fishfarm2.render.bottom.TextureLoader;
import com.ralmeto.android.fishfarm2.gravel.GravelType;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class SaveDataTask extends Task {

	final CollectionLoader owner;
	
	private final Task next;

	private final GravelType sourceData;

	SaveDataTask(
			CollectionLoader owner_,
			InjectorBase context,
			Task next_,
			GravelType sourceData_
			) {
		super(context);

		owner = owner_;

		next = next_;
		
		sourceData = sourceData_;

	}

	@Override
	protected void execute() {
		// The chained task runs synchronously and finishes before the load starts. A null next
		// goes straight to the load.
		if (next != null) {
			next.run();
		}

		TextureLoader.load(context, sourceData);
	}
}
