package com.ralmeto.android.fishfarm2.googleplay.ui.dialogs;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.af.CurrencyAmount;
import com.ralmeto.android.fishfarm2.achievement.AchievementReward;
import com.ralmeto.android.fishfarm2.achievement.AchievementType;
import com.ralmeto.android.fishfarm2.achievement.Rank;
import com.ralmeto.android.fishfarm2.googleplay.factory.GooglePlayModules;
import com.ralmeto.android.fishfarm2.googleplay.messages.GooglePlayMessages;
import com.ralmeto.android.fishfarm2.googleplay.ui.dialogs.signin.SignInDialog;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.settings.SettingItem;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.dialog.MessageDialog;
import com.ralmeto.android.fishfarm2.ui.dialog.OkayDialog;
import com.ralmeto.android.fishfarm2.ui.dialog.YesNoDialog;
import com.ralmeto.android.fishfarm2.ui.dialogs.ActionHandler;
import com.ralmeto.android.fishfarm2.ui.dialogs.DialogCloseMode;
import com.ralmeto.android.fishfarm2.ui.dialogs.DialogQueue;
import com.ralmeto.android.fishfarm2.ui.dialogs.HandlerEvent;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

/**
 * The dialog queue of the Google Play flavour: level-up, achievement and screenshot dialogs get a
 * Google+ share button, and it adds the sign-in prompt, the backup prompt and the Play info
 * dialogs.
 */
public class GooglePlayDialogs extends DialogQueue {

	/**
	 * The same game context as gameContext; the share callbacks read it under this name.
	 */
	final InjectorBase injector;

	public GooglePlayDialogs(InjectorBase gameContext) {
		super(gameContext);
		this.injector = gameContext;
	}

	@Override
	public void showLevelUp(int level, Task yesAction) {
		String description = UiTextFormatter.levelUpText(gameContext, level);
		String title = UiTextFormatter.levelUpButtonText(gameContext);
		enqueueDialog(new MessageDialog(gameContext, description, title, GooglePlayMessages.getShareButtonText(gameContext)),
				DialogCloseMode.CLOSE_NONE, new ConfirmCallback(this, yesAction));
	}

	@Override
	public void showAchievement(Rank rank, AchievementType achievementType, AchievementReward achievementReward, Task yesAction) {
		String description = UiTextFormatter.achievementMessageText(gameContext, rank, achievementType, achievementReward);
		String title = UiTextFormatter.achievementButtonText(gameContext);
		enqueueDialog(new MessageDialog(gameContext, description, title, GooglePlayMessages.getShareButtonText(gameContext)),
				DialogCloseMode.CLOSE_NONE, new ConfirmWithDataCallback(this, yesAction, rank, achievementType));
	}

	/**
	 * The path is the saved picture; the dialog's button shares it on Google+.
	 */
	@Override
	public void showScreenshotSuccess(String path) {
		String description = GooglePlayMessages.getScreenshotShareSuccessMessage(gameContext);
		enqueueDialog(new MessageDialog(gameContext, description, GooglePlayMessages.getShareButtonText(gameContext)),
				DialogCloseMode.CLOSE_NONE, new ShowMessageCallback(this, path));
	}

	/**
	 * The screenshot saver's names (reached as getNotifier()).
	 */
	public void showScreenshotSaved(String path) {
		showScreenshotSuccess(path);
	}

	public void showScreenshotFailed(String error) {
		showScreenshotError(error);
	}

	public void showInfoDialog(String text) {
		enqueueDialog(new OkayDialog(gameContext, text), DialogCloseMode.CLOSE_NONE, new EmptyDialogCallback(this));
	}

	public void showTextDialog(String text) {
		showInfoDialog(text);
	}

	/**
	 * Asks whether to back up now; the "don't ask again" box is the backup reminder setting.
	 */
	public void showRewardPrompt(Task yesAction, Task noAction, Task cancelAction) {
		String text = gameContext.getStateHolder().getString(R.string.setting_advanced_backup_reminder);
		enqueueDialog(new YesNoDialog(gameContext, text, SettingItem.backupConfirmation), DialogCloseMode.CLOSE_NONE,
				new ThreeChoiceCallback(this, yesAction, noAction, cancelAction));
	}

	/**
	 * Tells players who used cloud save that it is gone, and offers the Play sign-in instead.
	 */
	public void showSignInPrompt() {
		enqueueDialog(new SignInDialog(gameContext, GooglePlayMessages.getNoCloudSaveAnymoreMessage(gameContext)),
				DialogCloseMode.CLOSE_NONE, new SignInPromptCallback(this));
	}

	/**
	 * The session prompts (AdRewardTracker, reached as getRewards()): the rating prompt at the
	 * action threshold, the sale after the timed delay, the offerwall and the video promotions as
	 * help, and an interstitial as the random reward.
	 */
	public void requestReward(Task yesAction, Task noAction, Task cancelAction, CurrencyAmount reward) {
		showRating(yesAction, noAction, cancelAction, reward);
	}

	public void grantTimedReward() {
		showSale();
	}

	public void grantHelpReward() {
		showOfferwallPromo();
	}

	/**
	 * The first help promotes the offerwall, the second the rewarded video (the video teaser's
	 * dialog).
	 */
	public void showHelp(boolean first) {
		if (first) {
			grantHelpReward();
		} else {
			gameContext.getActivityInjector().getPlayer().getDailyRewards().tryShowOfferwall();
		}
	}

	public void grantRandomReward() {
		gameContext.getActivityInjector().getAdManager().showInterstitial();
	}

	/**
	 * Back from a Play screen (achievements, leaderboards): the shown dialog gets its resources back.
	 */
	public void registerListeners() {
		resumeCurrent();
	}

	void signIn() {
		((GooglePlayModules) gameContext.getActivityInjector().getGame().getModules()).getPlayHelper().signIn();
	}

	/**
	 * Starts the sign-in when the player chose it in the sign-in prompt.
	 */
	static class SignInPromptCallback extends ActionHandler {
		final GooglePlayDialogs owner;

		SignInPromptCallback(GooglePlayDialogs owner) {
			this.owner = owner;
		}

		@Override
		public void onResult(HandlerEvent handlerEvent) {
			final SignInDialog.SignInParameters parameters = (SignInDialog.SignInParameters) handlerEvent;
			if (parameters.getResult() == SignInDialog.SignInResult.signin) {
				owner.signIn();
			}
		}
	}
}
