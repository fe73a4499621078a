/*
 * Receives Pollfish survey events and forwards each one to the survey object, which is fetched
 * from the game's missions module. Every callback looks that object up again, and does nothing
 * once the activity is finishing or destroyed. Subclasses supply the game delegate that the lookup
 * goes through.
 */
package com.ralmeto.android.fishfarm2.googleplay;

import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishOpenedListener;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishSurveyReceivedListener;
import com.pollfish.interfaces.PollfishUserNotEligibleListener;
import com.ralmeto.android.fishfarm2.BaseActivity;
import com.ralmeto.android.fishfarm2.googleplay.model.survey.PollFishSurvey;

public abstract class PollfishActivity extends BaseActivity implements PollfishClosedListener, PollfishOpenedListener, PollfishSurveyCompletedListener, PollfishSurveyNotAvailableListener, PollfishSurveyReceivedListener, PollfishUserNotEligibleListener {
	/**
	 * Returns null while the activity is finishing or destroyed, so a Pollfish event that arrives
	 * after teardown is dropped rather than passed into a game state that is shutting down.
	 * Otherwise it casts the missions module to PollFishSurvey, and that cast fails if the flavor
	 * installs a different missions module.
	 */
	protected PollFishSurvey getSurveyScreen() {
		if (isFinishing() || destroyed)
			return null;
		return (PollFishSurvey) getDelegate().getActivityInjector().getGameState().getModules().getMissions();
	}

	@Override
	public void onPollfishSurveyCompleted(boolean playfulSurvey, int surveyPrice) {
		PollFishSurvey surveyScreen = getSurveyScreen();
		if (surveyScreen != null)
			surveyScreen.onSurveyRewarded(playfulSurvey, surveyPrice);
	}

	/**
	 * Opening the survey panel is passed on as onSurveyDismissed, and closing it as
	 * maybeOfferSurvey.
	 */
	@Override
	public void onPollfishOpened() {
		PollFishSurvey surveyScreen = getSurveyScreen();
		if (surveyScreen != null)
			surveyScreen.onSurveyDismissed();
	}

	@Override
	public void onPollfishClosed() {
		PollFishSurvey surveyScreen = getSurveyScreen();
		if (surveyScreen != null)
			surveyScreen.maybeOfferSurvey();
	}

	@Override
	public void onPollfishSurveyNotAvailable() {
		PollFishSurvey surveyScreen = getSurveyScreen();
		if (surveyScreen != null)
			surveyScreen.clearPending();
	}

	@Override
	public void onPollfishSurveyReceived(boolean playfulSurvey, int surveyPrice) {
		PollFishSurvey surveyScreen = getSurveyScreen();
		if (surveyScreen != null)
			surveyScreen.armSurvey(playfulSurvey, surveyPrice);
	}

	@Override
	public void onUserNotEligible() {
		PollFishSurvey surveyScreen = getSurveyScreen();
		if (surveyScreen != null)
			surveyScreen.clearReady();
	}
}
