package com.pollfish.interfaces;

/**
 * Stand-in for Pollfish's callback com.pollfish.interfaces.PollfishClosedListener: the survey panel was closed.
 */
public interface PollfishClosedListener {
	void onPollfishClosed();
}
