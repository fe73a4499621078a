/*
 * Holds an avatar url. loadAvatar hands an AvatarDownloadTask, which reads that url, to the
 * inventory's execute method.
 */
package com.ralmeto.android.fishfarm2.friends;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

public class AvatarLoader {
	String url;
	private InjectorBase game;

	public AvatarLoader(InjectorBase game, String url) {
		this.game = game;
		this.url = url;
	}

	public void loadAvatar(AvatarCallback callback, Task fallback) {
		game.getInventory().execute(new AvatarDownloadTask(this, game, callback, fallback));
	}
}
