/*
 * Runs an optional chained task, then builds an adult fish from a genome through a new
 * ReflectionModule and renders it with the reflection. The replace flag and the onSuccess and
 * onFailure tasks are handed to render as they are. Running out of memory clears part of the
 * loader's cache and notifies the memory watcher.
 */
package com.ralmeto.android.fishfarm2.actions;

import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.fish.LifeStage;
import com.ralmeto.android.fishfarm2.breeding.BaseGenome;
import com.ralmeto.android.fishfarm2.reflection.ReflectionModule;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class LoadAndEnterTask extends Task {

	final CollectionLoader owner;

	private final Task next;

	private final BaseGenome model;

	private final boolean replace;

	private final Task onSuccess;

	private final Task onFailure;

	LoadAndEnterTask(
			CollectionLoader owner_,
			InjectorBase context,
			Task next_,
			BaseGenome model_,
			boolean replace_,
			Task onSuccess_,
			Task onFailure_
		) {
		super(context);

		owner = owner_;

		next = next_;

		model = model_;

		replace = replace_;

		onSuccess = onSuccess_;

		onFailure = onFailure_;
	}

	@Override
	protected void execute() {

		try {
			// The chained task runs synchronously inside the try, so an OutOfMemoryError it throws
			// is handled below as well.
			if (next != null) {
				next.run();
			}

			ReflectionModule reflectionModule =
					new ReflectionModule(context);
			FishEntity fish =
					model.createGenome(reflectionModule, LifeStage.adult);

			// The movement is reset before render is called.
			fish.getMovement().reset();
			reflectionModule
					.getReflection()
					.render(fish,
						replace, onSuccess, onFailure);

		} catch (OutOfMemoryError e) {
			// On memory exhaustion, the specification-scope cache for the genome's resources is
			// cleared before the watcher is told. Neither callback is run from here.
			owner.clear(model.getResources(), CacheClearScope.specification);
			context.getActivityInjector().getMemoryWatcher().onOutOfMemory();
		}

	}
}
