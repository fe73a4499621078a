package com.ralmeto.android.fishfarm2.referral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;

import org.junit.Test;

/**
 * In the get-money popup's invite tab a player creates an invitation code (his device id) and sends
 * it by e-mail, else it goes to the clipboard; a friend enters it on his device and is rewarded, and the
 * inviting player is rewarded when he checks for friends who joined, in one result for all of them. A
 * device joins once, as the server tells, also in a new game.
 */
public class ReferralTest extends GameTestCase {

	@Test
	public void aCodeEnteredOnAnotherDeviceRewardsBothPlayers() throws Exception {
		startGame();
		skipTutorial();
		openInviteTab("aaaa1111");
		tapRow(R.id.popup_getmoney_referral_create);
		assertTrue(dialogText().contains("Your invitation code is aaaa1111."));
		tap(dialogView(R.id.dialog_custom_message_button));
		Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("aaaa1111"));
		// The player comes back from the mail app.
		run(2);

		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "bbbb2222");
		enterCode("aaaa1111");
		assertTrue(dialogText().contains("The code was accepted."));
		assertEquals(15, walletCowries());
		closeDialogs();
		startNewGame();
		openInviteTab("bbbb2222");
		tapRow(R.id.popup_getmoney_referral_input);
		assertTrue(dialogText().contains("This device already used an invitation."));
		assertEquals(10, walletCowries());
		closeDialogs();
		// a second friend joins, on his own device
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "cccc3333");
		enterCode("aaaa1111");
		assertTrue(dialogText().contains("The code was accepted."));
		assertEquals(15, walletCowries());
		closeDialogs();

		// one check pays for both friends, in one result
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "aaaa1111");
		tapRow(R.id.popup_getmoney_referral_check);
		assertTrue(dialogText(), dialogText().contains("You receive 20 cowries!") && dialogText().contains("Joined: 2"));
		assertEquals(35, walletCowries());
		closeDialogs();
		tapRow(R.id.popup_getmoney_referral_check);
		assertTrue(dialogText().contains("No new friends have joined yet"));
		assertEquals(35, walletCowries());
	}

	@Test
	public void unknownAndOwnCodesAreRefusedAndWithoutMailTheCodeIsCopied() throws Exception {
		startGame();
		skipTutorial();
		openInviteTab("aaaa1111");
		enterCode("zzzz9999");
		assertTrue(dialogText().contains("This code is not valid."));
		closeDialogs();
		enterCode("aaaa1111");
		assertTrue(dialogText().contains("You cannot use your own code."));
		closeDialogs();
		assertEquals(10, walletCowries());

		shadowOf(activity.getApplication()).checkActivities(true);
		tapRow(R.id.popup_getmoney_referral_create);
		tap(dialogView(R.id.dialog_custom_message_button));
		assertTrue(dialogText().contains("No e-mail app was found."));
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("aaaa1111"));
	}

	private void openInviteTab(String deviceId) {
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
		tap(view(R.id.lowerhud_buttonMenu));
		tap(view(R.id.popup_mainmenu_getmoney));
		closeDialogs();
		tap(popup().findViewById(R.id.popup_getmoney_bottomcontent_referral));
	}

	private void startNewGame() {
		closePopups();
		tap(view(R.id.lowerhud_buttonMenu));
		tap(view(R.id.popup_mainmenu_settings));
		closeDialogs();
		tapRow(R.id.popup_settings_other_advanced);
		tapRow(R.id.popup_advancedsettings_progress_startnew);
		tap(dialogView(R.id.dialog_yesno_yes));
		skipTutorial();
		closePopups();
	}

	private void closePopups() {
		for (int i = 0; i < 5 && popup() != null; i++) {
			activity.onBackPressed();
			run(0.5);
		}
	}

	private void enterCode(String code) {
		tapRow(R.id.popup_getmoney_referral_input);
		((EditText) dialogView(R.id.dialog_textinput_input)).setText(code);
		tap(dialogView(R.id.dialog_textinput_okay));
		run(2);
	}

	private void tapRow(int id) {
		tapSetting(popup().findViewById(id));
		run(2);
	}

	private long walletCowries() {
		return game().getPlayer().getCurrencyManager().get().getCowryBalance().getValue();
	}
}
