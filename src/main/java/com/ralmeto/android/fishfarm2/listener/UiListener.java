package com.ralmeto.android.fishfarm2.listener;

import com.ralmeto.android.fishfarm2.ui.bitmapcache.ImageKey;

/**
 * 
 * Interface that can be implemented to receive the image key passed to the
 * listener hub.
 * 
 */
public interface UiListener {

	/**
	 * 
	 * Gets invoked with the image key passed to the listener hub.
	 * 
	 * @param u
	 *            The image key.
	 */
	void onState(ImageKey u);

}
