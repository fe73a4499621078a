/*
 * Deferred task that DecodeCallback hands to the save data along with a stored thumbnail; when it
 * runs, it clears the dirty flag for that thumbnail's key.
 */
package com.ralmeto.android.fishfarm2.friends;

import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class PersistTask extends Task
{
	PersistTask(DecodeCallback task, InjectorBase context, ThumbnailKey file)
	{
		super(context);
		this.task = task;
		this.item = file;
	}
	
	final DecodeCallback task;
	
	private final ThumbnailKey item;
	
	@Override
	protected void execute()
	{
		context.getSaveData().setThumbnailDirty(item, false);
	}
}
