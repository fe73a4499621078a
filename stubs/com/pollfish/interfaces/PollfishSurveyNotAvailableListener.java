package com.pollfish.interfaces;

/**
 * Stand-in for Pollfish's callback com.pollfish.interfaces.PollfishSurveyNotAvailableListener: no survey is available.
 */
public interface PollfishSurveyNotAvailableListener {
	void onPollfishSurveyNotAvailable();
}
