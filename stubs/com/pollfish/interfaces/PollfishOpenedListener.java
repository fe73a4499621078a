package com.pollfish.interfaces;

/**
 * Stand-in for Pollfish's callback com.pollfish.interfaces.PollfishOpenedListener: the survey panel was opened.
 */
public interface PollfishOpenedListener {
	void onPollfishOpened();
}
