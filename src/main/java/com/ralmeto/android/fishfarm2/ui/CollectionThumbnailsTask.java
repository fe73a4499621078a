package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

/**
 * The renderer's thumbnail task of the splash: the thumbnails of the shop, the collections and the
 * tanks are made (CollectionLoader.loadCollectionScreen), and the next step goes to the renderer
 * after them, so the splash shows their progress before the game starts.
 */
class CollectionThumbnailsTask extends Task {
	private final Task next;

	CollectionThumbnailsTask(InjectorBase context, Task next) {
		super(context);
		this.next = next;
	}

	@Override
	protected void execute() {
		context.getActivityInjector().getFishLoader().loadCollectionScreen(new ThumbnailStartTask(context, next));
	}
}
