package com.pollfish.interfaces;

/**
 * Stand-in for Pollfish's callback com.pollfish.interfaces.PollfishUserNotEligibleListener: the user is not eligible.
 */
public interface PollfishUserNotEligibleListener {
	void onUserNotEligible();
}
