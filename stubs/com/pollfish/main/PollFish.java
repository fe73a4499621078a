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
 * to the listener interfaces the activity implements: {@code init} finds one survey at once
 * ({@code onPollfishSurveyReceived(false, SURVEY_PRICE)}); {@code show()} opens it, the survey is answered
 * to its end, and the activity hears {@code onPollfishOpened}, {@code onPollfishSurveyCompleted(false,
 * SURVEY_PRICE)} and {@code onPollfishClosed}. A test can make no survey available ({@link #setSurveysAvailable}).
 */
public final class PollFish {
	/** What the survey pays, in the SDK's unit (US cents). */
	public static final int SURVEY_PRICE = 15;

	private static Activity activity;
	private static boolean surveyPresent;
	private static boolean surveysAvailable = true;

	private PollFish() {
	}

	/** For tests: whether the panel has surveys to give. */
	public static void setSurveysAvailable(boolean available) {
		surveysAvailable = available;
	}

	public static void init(Activity activity, String apiKey, Position position, int padding) {
		PollFish.activity = activity;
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

	public static boolean isPollfishPresent() {
		return surveyPresent;
	}

	public static void show() {
		if (!surveyPresent || activity == null) {
			return;
		}
		Activity a = activity;
		surveyPresent = false;
		if (a instanceof PollfishOpenedListener) {
			((PollfishOpenedListener) a).onPollfishOpened();
		}
		if (a instanceof PollfishSurveyCompletedListener) {
			((PollfishSurveyCompletedListener) a).onPollfishSurveyCompleted(false, SURVEY_PRICE);
		}
		if (a instanceof PollfishClosedListener) {
			((PollfishClosedListener) a).onPollfishClosed();
		}
	}

	public static void hide() {
	}
}
