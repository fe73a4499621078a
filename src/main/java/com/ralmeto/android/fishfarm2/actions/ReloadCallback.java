/*
 * Texture callback used by ReloadWithFallbackTask, and isFinished returns false. When the load is
 * done, onDone does not act directly. Instead it posts a ReloadRunTask with runOnMainThread(true,
 * ...) on the main queue, carrying the genome, the chained task and forceRefresh on to the
 * loader's tryUnlock.
 */
package com.ralmeto.android.fishfarm2.actions;

import com.ralmeto.android.fishfarm2.breeding.BaseGenome;
import com.ralmeto.android.fishfarm2.texturecache.TextureCallback;
import com.ralmeto.android.fishfarm2.task.Task;

class ReloadCallback extends TextureCallback {

	final ReloadWithFallbackTask outer;

	private final BaseGenome model;

	private final Task next;

	private final boolean forceRefresh;

	ReloadCallback(
			ReloadWithFallbackTask outer,
			BaseGenome model,
			Task next_,
			boolean forceRefresh
			) {
		this.outer = outer;

		this.model = model;

		this.next = next_;

		this.forceRefresh = forceRefresh;
	}

	@Override
	public boolean isFinished() {
		return false;
	}

	@Override
	public void onDone() {
		outer.context.getActivityInjector().getMainQueue().runOnMainThread(
				true,
				new ReloadRunTask(this, outer.context, model, this.next, forceRefresh));
	}

}
