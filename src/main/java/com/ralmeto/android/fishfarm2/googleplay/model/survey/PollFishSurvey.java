package com.ralmeto.android.fishfarm2.googleplay.model.survey;

import com.pollfish.constants.Position;
import com.pollfish.main.PollFish;
import com.ralmeto.android.fishfarm2.af.CurrencyAmount;
import com.ralmeto.android.fishfarm2.googleplay.factory.ads.AdSettings;
import com.ralmeto.android.fishfarm2.googleplay.messages.GooglePlayMessages;
import com.ralmeto.android.fishfarm2.googleplay.ui.dialogs.GooglePlayDialogs;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.resources.ResourcePool;

/**
 * Paid surveys (Pollfish). The activity forwards the Pollfish callbacks here: a received survey
 * can be shown, a completed one is paid in cowries (createPool of its price), unless it was a
 * playful survey, which pays nothing.
 */
public class PollFishSurvey extends ResourcePool {

	/**
	 * A survey has been received and not yet taken.
	 */
	private boolean ready;
	private boolean playful;
	private int price;
	/**
	 * The survey panel is open.
	 */
	private boolean open;

	public PollFishSurvey(InjectorBase injector) {
		super(injector);
	}

	@Override
	public void initialize() {
		startSurveys();
	}

	/**
	 * Pollfish is started again each time the activity comes back.
	 */
	@Override
	public void reload() {
		startSurveys();
	}

	@Override
	public void reset() {
		ready = false;
		open = false;
	}

	private void startSurveys() {
		try {
			PollFish.init(injector.getActivityInjector().getActivity(), "YOUR_POLLFISH_API_KEY", Position.BOTTOM_RIGHT, 0);
		} catch (Throwable e) {
		}
	}

	/**
	 * A survey arrived.
	 */
	public void armSurvey(boolean playful, int price) {
		this.ready = true;
		this.playful = playful;
		this.price = price;
	}

	/**
	 * The player may not take surveys.
	 */
	public void clearReady() {
		ready = false;
	}

	/**
	 * No survey is available.
	 */
	public void clearPending() {
		ready = false;
	}

	/**
	 * The survey panel opened.
	 */
	public void onSurveyDismissed() {
		open = true;
	}

	/**
	 * The survey panel closed.
	 */
	public void maybeOfferSurvey() {
		open = false;
	}

	/**
	 * A survey was completed: a paid one adds its reward to the wallet and tells the player.
	 */
	public void onSurveyRewarded(boolean playful, int price) {
		ready = false;
		try {
			if (playful) {
				((GooglePlayDialogs) injector.getActivityInjector().getDialogs()).showInfoDialog(
						GooglePlayMessages.getPollfishNoRewardMessage(injector));
			} else {
				CurrencyAmount reward = createPool(price);
				injector.getActivityInjector().getGame().getState().getWallet().add(reward);
				injector.getActivityInjector().getGame().getState().setChanged(true);
				injector.getActivityInjector().getStatistics().recordOfferReward((int) reward.getAmount());
				((GooglePlayDialogs) injector.getActivityInjector().getDialogs()).showInfoDialog(
						GooglePlayMessages.getPollfishRewardMessage(injector, reward));
			}
		} catch (Throwable e) {
		}
	}

	public boolean isSurveyAvailable() {
		return ready && !open;
	}

	/**
	 * Offered in the video promotion only when the ad settings allow surveys there.
	 */
	public boolean isAvailable() {
		return isSurveyAvailable()
				&& ((AdSettings) injector.getActivityInjector().getGame().getState().getAdSettings()).isOfferwallSurveyAvailable();
	}

	/**
	 * The cowries the waiting survey pays (shown in the video promotion).
	 */
	public int getDelay() {
		return playful ? 0 : (int) createPool(price).getAmount();
	}

	public void showSurvey() {
		if (ready) {
			PollFish.show();
		}
	}

	public void show() {
		showSurvey();
	}
}
