package com.ralmeto.android.fishfarm2.listener;

import android.content.res.Resources;
import android.graphics.Point;

/**
 * Interface that can be implemented to receive event when the viewport size of
 * the game has changed.
 *
 */
public interface ResizeListener {

	/**
	 * Gets invoked when the viewport size of the game has changed.
	 *
	 * @param res The new resources set to use with the new display settings
     * @param size The new screen size
	 */
	void onResize(Resources res, Point size);
}
