package com.ralmeto.android.fishfarm2.googleplay.model.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.pollfish.main.PollFish;
import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Pollfish tells the activity of a survey; the video teaser's dialog then offers it, and the completed
 * survey pays cowries (a playful one nothing). A player Pollfish finds not eligible is offered the offerwall
 * instead.
 */
public class SurveyTest extends GameTestCase {

	@Before
	public void surveyToGive() {
		PollFish.setSurveysAvailable(true);
	}

	@After
	public void noSurvey() {
		PollFish.setSurveysAvailable(false);
	}

	@Test
	public void completedSurveyPaysCowries() throws Exception {
		startGame();
		closeDialogs();
		tap(view(R.id.righthud_video));
		assertTrue(dialogText().contains("Or answer a survey for 20 cowries."));
		tap(dialogView(R.id.dialog_yesno_no));
		PollFish.completeSurvey();
		run(1);

		assertEquals("30", cowries());
		assertTrue(dialogText().contains("Thank you! You earned"));
	}

	@Test
	public void playfulSurveyPaysNothing() throws Exception {
		startGame();
		closeDialogs();
		activity.onPollfishSurveyReceived(true, 15);
		activity.onPollfishOpened();
		activity.onPollfishSurveyCompleted(true, 15);
		activity.onPollfishClosed();
		run(1);

		assertEquals("10", cowries());
		assertTrue(dialogText().contains("No reward was given for this survey."));
	}

	@Test
	public void notEligiblePlayerIsOfferedNoSurvey() throws Exception {
		startGame();
		closeDialogs();
		activity.onUserNotEligible();
		tap(view(R.id.righthud_video));

		assertTrue(dialogText().contains("Or complete offers to earn more."));
	}
}
