package com.ralmeto.android.fishfarm2.listener;

/**
 * Interface that can be implemented to receive event when the game is found
 * to be active.
 * 
 */
public interface FocusListener {

	/**
	 * Gets invoked when the game is found to be active.
	 */
	public void onFocus();

}
