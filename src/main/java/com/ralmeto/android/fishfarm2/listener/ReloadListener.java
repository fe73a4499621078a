package com.ralmeto.android.fishfarm2.listener;

/**
 * Interface that can be implemented to receive event when the listener hub
 * is started.
 * 
 */
public interface ReloadListener {

	/**
	 * Called from the task that ListenerHub.start posts, after started is set.
	 */
	public void onReload();

}
