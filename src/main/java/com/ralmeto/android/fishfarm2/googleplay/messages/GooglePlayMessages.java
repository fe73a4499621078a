/*
 * Supplies the user-facing texts of the Google Play features, such as sign-in prompts, friend
 * invites, sharing, Pollfish surveys, referrals and cloud-save notices, as static lookups. Each
 * method asks the injector's state holder for one string resource of this module's R class. The
 * text is returned as is through getString, or filled in through formatString with an Object array
 * of arguments. Arguments that are game values, such as currency amounts, achievement ranks and
 * achievement types, are first turned into text by helpers inherited from UiTextFormatter.
 */
package com.ralmeto.android.fishfarm2.googleplay.messages;

import com.ralmeto.android.fishfarm2.achievement.AchievementType;
import com.ralmeto.android.fishfarm2.achievement.Rank;
import com.ralmeto.android.fishfarm2.af.CurrencyAmount;
import com.ralmeto.android.fishfarm2.googleplay.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

public class GooglePlayMessages extends UiTextFormatter
{
	/**
	 * Every method here dereferences the injector and its state holder straight away, so both must
	 * be non-null; the methods keep no state and can be called in any order.
	 */
	public static String getAchievementsSignInRequiredMessage(InjectorBase injector)
	{
		return injector.getStateHolder().getString(R.string.gp_operation_achievements_signin_required);
	}

	public static String getLeaderboardsSignInRequiredMessage(InjectorBase injector)
	{
		return injector.getStateHolder().getString(R.string.gp_operation_leaderboards_signin_required);
	}

	public static String getFriendsSignInRequiredMessage(InjectorBase injector)
	{
		return injector.getStateHolder().getString(R.string.gp_operation_friends_signin_required);
	}

	public static String getStartActivityErrorMessage(InjectorBase injector)
	{
		return injector.getStateHolder().getString(R.string.gp_operation_error_starting_activity);
	}

	public static String getNoNetworkMessage(InjectorBase injector)
	{
		return injector.getStateHolder().getString(R.string.gp_signin_no_network);
	}

	public static String getFriendsInviteMessage(InjectorBase injector)
	{
		return injector.getStateHolder().getString(R.string.gp_friends_invite_message);
	}

	public static String getFriendsInviteButtonMessage(InjectorBase injector)
	{
		return injector.getStateHolder().getString(R.string.gp_friends_invite_button_message);
	}

	public static String getFriendsInviteButtonMessage2(InjectorBase injector)
	{
		return injector.getStateHolder().getString(R.string.gp_friends_invite_button_message2);
	}

	public static String getFriendsInviteErrorMessage(InjectorBase injector)
	{
		return injector.getStateHolder().getString(R.string.gp_friends_invite_button_message_error);
	}

	public static String getGooglePlusErrorMessage(InjectorBase injector)
	{
		return injector.getStateHolder().getString(R.string.gp_google_plus_error_message);
	}

	/**
	 * The count is boxed into a one-element array and becomes the resource's only format argument,
	 * so with maxFriends 50 the formatted text receives the number 50.
	 */
	public static String getFriendsMaxReachedMessage(InjectorBase injector, int maxFriends)
	{
		return injector.getStateHolder().formatString(R.string.gp_friends_max_reached,
				new Object[] { Integer.valueOf(maxFriends) });
	}

	public static String getScreenshotShareSuccessMessage(InjectorBase injector)
	{
		return injector.getStateHolder().getString(R.string.gp_screenshot_success_share);
	}

	public static String getShareButtonText(InjectorBase injector)
	{
		return injector.getStateHolder().getString(R.string.gp_share_button);
	}

	public static String getShareTankText(InjectorBase injector)
	{
		return injector.getStateHolder().getString(R.string.gp_share_tank);
	}

	/**
	 * The level is passed as the single format argument, so a level of 12 is formatted into
	 * gp_share_level as the number 12.
	 */
	public static String getShareLevelMessage(InjectorBase injector, int level)
	{
		return injector.getStateHolder().formatString(R.string.gp_share_level,
				new Object[] { Integer.valueOf(level) });
	}

	/**
	 * Stage text comes first and type text second in the argument array; the resource must expect
	 * that order, or the rank and the type swap places in the text.
	 */
	public static String getShareAchievementMessage(InjectorBase injector, Rank stage,
			AchievementType achievementType)
	{
		return injector.getStateHolder().formatString(R.string.gp_share_achievement,
				new Object[] { achievementStageText(injector, stage),
						achievementTypeText(injector, achievementType) });
	}

	/**
	 * Reads the gp_pollfish resource rather than a separately named exchange string, and fills it
	 * with the amount rendered by the inherited currencyText helper.
	 */
	public static String exchangeAvailabilityText(InjectorBase injector, CurrencyAmount amount)
	{
		return injector.getStateHolder().formatString(R.string.gp_pollfish,
				new Object[] { currencyText(injector, amount) });
	}

	public static String getPollfishFirstTimeMessage(InjectorBase injector)
	{
		return injector.getStateHolder().getString(R.string.gp_pollfish_firsttime);
	}

	/**
	 * Same pattern as exchangeAvailabilityText: the reward is rendered through currencyText before
	 * it is handed to formatString as the only argument.
	 */
	public static String getPollfishRewardMessage(InjectorBase injector, CurrencyAmount reward)
	{
		return injector.getStateHolder()
				.formatString(R.string.gp_pollfish_reward, new Object[] { currencyText(injector, reward) });
	}

	public static String getPollfishNoRewardMessage(InjectorBase injector)
	{
		return injector.getStateHolder().getString(R.string.gp_pollfish_no_reward);
	}

	public static String getPollfishYesText(InjectorBase injector)
	{
		return injector.getStateHolder().getString(R.string.gp_pollfish_yes);
	}

	public static String getPollfishNoText(InjectorBase injector)
	{
		return injector.getStateHolder().getString(R.string.gp_pollfish_no);
	}

	public static String getReferralGooglePlusButtonText(InjectorBase injector)
	{
		return injector.getStateHolder().getString(R.string.gp_referral_googleplus_button);
	}

	public static String getPollfishContinueText(InjectorBase injector)
	{
		return injector.getStateHolder().getString(R.string.gp_pollfish_continue);
	}

	public static String getPollfishContinueContinueText(InjectorBase injector)
	{
		return injector.getStateHolder().getString(R.string.gp_pollfish_continue_continue);
	}

	public static String getPollfishContinueCancelText(InjectorBase injector)
	{
		return injector.getStateHolder().getString(R.string.gp_pollfish_continue_cancel);
	}

	/**
	 * The referrer name is passed through unchanged as the only format argument; no escaping or
	 * trimming happens here.
	 */
	public static String getReferralGooglePlusMessage(InjectorBase injector, String referrerName)
	{
		return injector.getStateHolder().formatString(R.string.gp_referral_googleplus_message,
				new Object[] { referrerName });
	}

	/**
	 * The two cloud-save notices use separate resources, gp_no_cloudsave and
	 * gp_no_cloudsave_anymore, so the caller picks the wording that fits.
	 */
	public static String getNoCloudSaveMessage(InjectorBase injector)
	{
		return injector.getStateHolder().getString(R.string.gp_no_cloudsave);
	}

	public static String getNoCloudSaveAnymoreMessage(InjectorBase injector)
	{
		return injector.getStateHolder().getString(R.string.gp_no_cloudsave_anymore);
	}
}
