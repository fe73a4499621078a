package com.ralmeto.android.fishfarm2.listener;

/**
 * Interface that can be implemented to receive an event when the listener hub
 * runs its preload task.
 * 
 */
public interface ActionListener {

	/**
	 * Gets invoked from the preload task.
	 *
	 */
	void run2();
}
