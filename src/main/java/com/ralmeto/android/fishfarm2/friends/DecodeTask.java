/*
 * Scales and pads a friend's bitmap, starts the thumbnail renderer and renders into a
 * DecodeCallback, which stores the result. An out-of-memory error here is reported to the
 * preferences instead of being thrown, and then no DecodeCallback exists, so the result callback
 * is not reached.
 */
package com.ralmeto.android.fishfarm2.friends;

import android.graphics.Bitmap;

import com.ralmeto.android.fishfarm2.actions.ResultCallback;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.thumbnail.ThumbnailRenderer;
import com.ralmeto.android.fishfarm2.task.Task;

class DecodeTask extends Task
{
	DecodeTask(ThumbnailCreator owner, InjectorBase context, Bitmap bitmap, FriendList fish, boolean immediate, ResultCallback callback)
	{
		super(context);
		
		this.owner = owner;
		this.bitmap = bitmap;
		this.fish = fish;
		this.immediate = immediate;
		this.callback = callback;
	}

	final ThumbnailCreator owner;
	
	private final Bitmap bitmap;
	private final FriendList fish;
	private final boolean immediate;
	private final ResultCallback callback;
	
	@Override
	protected void execute()
	{
		try
		{
			final ThumbnailRenderer thumbnailRenderer = context.getActivityInjector().getMainScreenHolder().getThumbnailRenderer();
			// A null bitmap skips scaling and is passed on as null.
			final Bitmap scaledBitmap = bitmap == null ? null : owner.scaleAndPad(bitmap);
			
			thumbnailRenderer.begin();
			thumbnailRenderer.renderBitmapTo(new DecodeCallback(this, fish, bitmap, scaledBitmap, immediate, callback), scaledBitmap);
		}
		catch (OutOfMemoryError e)
		{
			context.getActivityInjector().getPreferences().reportOutOfMemory();
		}
	}
}
