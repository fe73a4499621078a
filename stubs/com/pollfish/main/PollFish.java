package com.pollfish.main;

import android.app.Activity;

import com.pollfish.constants.Position;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishOpenedListener;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishSurveyReceivedListener;

/**
 * Stand-in for the Pollfish survey SDK (com.pollfish.main.PollFish). No network. As the SDK does, it reports
 * to the listener interfaces the activity implements: {@code init} finds one survey
 * ({@code onPollfishSurveyReceived(false, SURVEY_PRICE)}) only where a test has made one available
 * ({@link #setSurveysAvailable}), and none otherwise; {@code show()} opens it ({@code onPollfishOpened}); only a
 * test's own call answers it to its end ({@link #completeSurvey}), and the activity hears
 * {@code onPollfishSurveyCompleted(false, SURVEY_PRICE)} and {@code onPollfishClosed}.
 */
public final class PollFish {
	/** What the survey pays, in the SDK's unit (US cents). */
	public static final int SURVEY_PRICE = 15;

	private static Activity activity;
	private static boolean surveyPresent;
	private static boolean surveyOpen;
	private static boolean surveysAvailable;

	private PollFish() {
	}

	/** For tests: whether the panel has surveys to give (none unless a test says so). */
	public static void setSurveysAvailable(boolean available) {
		surveysAvailable = available;
	}

	public static void init(Activity activity, String apiKey, Position position, int padding) {
		PollFish.activity = activity;
		surveyOpen = false;
		if (surveysAvailable) {
			surveyPresent = true;
			if (activity instanceof PollfishSurveyReceivedListener) {
				((PollfishSurveyReceivedListener) activity).onPollfishSurveyReceived(false, SURVEY_PRICE);
			}
		} else {
			surveyPresent = false;
			if (activity instanceof PollfishSurveyNotAvailableListener) {
				((PollfishSurveyNotAvailableListener) activity).onPollfishSurveyNotAvailable();
			}
		}
	}

	public static void show() {
		if (!surveyPresent || activity == null) {
			return;
		}
		surveyPresent = false;
		surveyOpen = true;
		if (activity instanceof PollfishOpenedListener) {
			((PollfishOpenedListener) activity).onPollfishOpened();
		}
	}

	/** For tests: the player answers the open survey to its end. */
	public static void completeSurvey() {
		if (!surveyOpen) {
			return;
		}
		surveyOpen = false;
		if (activity instanceof PollfishSurveyCompletedListener) {
			((PollfishSurveyCompletedListener) activity).onPollfishSurveyCompleted(false, SURVEY_PRICE);
		}
		if (activity instanceof PollfishClosedListener) {
			((PollfishClosedListener) activity).onPollfishClosed();
		}
	}
}
