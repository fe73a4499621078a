package com.pollfish.interfaces;

/**
 * Stand-in for Pollfish's callback com.pollfish.interfaces.PollfishSurveyCompletedListener: a survey was completed.
 */
public interface PollfishSurveyCompletedListener {
	void onPollfishSurveyCompleted(boolean playfulSurvey, int surveyPrice);
}
