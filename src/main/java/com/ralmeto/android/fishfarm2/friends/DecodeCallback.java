/*
 * Finishes a thumbnail render for one friend. It frees the friend's old thumbnail and the padded
 * bitmap, stores the rendered image in the save data under the friend's file key, and then reports
 * the friend to the result callback. In immediate mode the dirty flag is cleared at once;
 * otherwise a PersistTask is passed to the save data to clear it.
 */
package com.ralmeto.android.fishfarm2.friends;

import android.graphics.Bitmap;

import com.ralmeto.android.fishfarm2.actions.ResultCallback;
import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.thumbnail.ThumbnailCallback;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;

class DecodeCallback extends ThumbnailCallback 
{
	DecodeCallback(DecodeTask task, FriendList fish, Bitmap original, Bitmap scaled, boolean immediate, ResultCallback callback)
	{
		this.task = task;
			
		this.fish = fish;
		this.original = original;
		this.scaled = scaled;
		this.immediate = immediate;
		this.callback = callback;
	}
	
	final DecodeTask task;

	private final FriendList fish;
	private final Bitmap original;
	private final Bitmap scaled;
	private final boolean immediate;
	private final ResultCallback callback;
	
	@Override
	public boolean isReady()
	{
		return immediate;
	}

	@Override
	public void onThumbnail(Bitmap thumbnail)
	{
		fish.releaseThumbnail();
		// The scaled bitmap is recycled only when it is a separate object; when scaling returned
		// the original, it is left alone.
		if (original != scaled) ViewUtils.recycleBitmap(scaled);
		
		final ThumbnailKey key = fish.createFileKey();
		if (immediate)
		{
			task.context.getSaveData().putThumbnail(key, thumbnail, null);
			
			task.context.getSaveData().setThumbnailDirty(key, false);
			if (callback != null) callback.onResult(fish);
		}
		else
		{
			task.context.getSaveData().putThumbnail(key, thumbnail, null, new PersistTask(this, task.context, key));
			if (callback != null) callback.onResult(fish);
		}
	}
}
