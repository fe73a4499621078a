package com.ralmeto.android.fishfarm2.listener;

/**
 * Interface that can be implemented to receive event when the game has been
 * updated.
 * 
 */
public interface UpdateListener {

	/**
	 * Called synchronously from ListenerHub.notifyUpdate, on the caller's thread.
	 */
	public void onUpdate();

}
