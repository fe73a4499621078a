/*
 * Downloads the image at the owning loader's url and decodes it, then hands the bitmap to the
 * callback. A null decode or any Throwable runs the fallback instead, including one thrown by the
 * callback. The stream is closed before the callback runs.
 */
package com.ralmeto.android.fishfarm2.friends;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

import java.io.InputStream;
import java.net.URL;

class AvatarDownloadTask extends Task {

	final AvatarLoader owner;
	private final AvatarCallback callback;
	private final Task fallback;

	AvatarDownloadTask(AvatarLoader avatarLoader, InjectorBase game, AvatarCallback callback, Task fallback) {
		super(game);
		owner = avatarLoader;
		this.callback = callback;
		this.fallback = fallback;
	}

	@Override
	protected void execute() {
		try {
			Bitmap b;
			try (InputStream in = new URL(owner.url).openConnection().getInputStream()) {
				b = BitmapFactory.decodeStream(in);
			}
			if (b != null) {
				callback.onBitmapLoaded(b);
			} else {
				fallback.run();
			}
		} catch (Throwable t) {
			fallback.run();
		}
	}

}
