package com.ralmeto.android.fishfarm2.listener;

/**
 * Interface that can be implemented to receive event when the listener hub
 * is refreshed.
 * 
 */
public interface TickListener {

	/**
	 * Called from the task that ListenerHub.refresh posts.
	 */
	public void onTick();

}
