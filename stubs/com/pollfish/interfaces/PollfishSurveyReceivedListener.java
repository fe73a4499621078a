package com.pollfish.interfaces;

/**
 * Stand-in for Pollfish's callback com.pollfish.interfaces.PollfishSurveyReceivedListener: a survey was received.
 */
public interface PollfishSurveyReceivedListener {
	void onPollfishSurveyReceived(boolean playfulSurvey, int surveyPrice);
}
