package com.ralmeto.android.fishfarm2.listener;

/**
 * Interface that can be implemented to receive the active state of the game
 * whenever it is checked.
 * 
 */
public interface VisibilityListener {

	/**
	 * Gets invoked whenever the active state of the game is checked.
	 * 
	 * @param visible
	 *            Whether the game is active.
	 */
	public void onVisibility(boolean visible);

}
