package com.ralmeto.android.fishfarm2.listener;

import com.ralmeto.android.fishfarm2.prefs.ValueStore;

/**
 * Interface that can be implemented to receive the value store passed to the
 * listener hub.
 * 
 */
public interface StateListener {

	/**
	 * Gets invoked with the value store passed to the listener hub.
	 * 
	 * @param l
	 *            The value store to use.
	 */
	void onState(ValueStore l);
}
