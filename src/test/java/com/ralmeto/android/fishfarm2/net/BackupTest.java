/*
 * Runs backup and restore from the advanced settings against the game server, keyed by the Android
 * ID each test sets. The wallet starts at 300 coins. The first test spends down to 180, backs up,
 * spends 100 more and restores, so getting 180 back can only come from the backup, and a restart
 * shows the restore was saved. openAdvancedSettings and tapRow walk the menus and run two seconds
 * after each tap so the server's reply arrives; walletCoins reads the coin balance.
 */
package com.ralmeto.android.fishfarm2.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.af.CoinAmount;
import com.ralmeto.android.fishfarm2.prefs.ByteArrayStore;
import com.ralmeto.android.fishfarm2.progress.PlayerProgress;

import org.junit.Test;

import standin.server.GameServer;

/**
 * In the advanced settings the player backs the game up under the device id and restores it from
 * there; level-ups back the progress up on their own.
 */
public class BackupTest extends GameTestCase {

	@Test
	public void aBackupIsRestoredByDeviceIdAndKept() throws Exception {
		startGame();
		skipTutorial();
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "dev1");
		buyCreature(1);
		// Spending all but 180 coins makes the backed-up balance a known number, whatever the
		// creature cost.
		game().getPlayer().getCurrencyManager().spendCurrency(new CoinAmount(walletCoins() - 180));
		openAdvancedSettings();
		tapRow(R.id.popup_advancedsettings_backup_backup);
		assertTrue(dialogText().contains("Your game was backed up. Device ID: dev1"));
		closeDialogs();

		// 180 minus 100 leaves 80, so seeing 180 after the restore shows the backup was applied.
		game().getPlayer().getCurrencyManager().spendCurrency(new CoinAmount(100));
		tapRow(R.id.popup_advancedsettings_backup_restore);
		// The backup's summary is shown for the player to confirm before anything is restored.
		assertTrue(dialogText().contains("Backup: level 1, tanks: 1, 10 cowries, 180 coins, creatures: 1, decorations: 0."));
		tap(dialogView(R.id.dialog_yesno_yes));
		run(2);
		assertTrue(dialogText().contains("Your game was restored."));
		assertEquals(180, walletCoins());

		restartGame();
		assertEquals(180, walletCoins());
	}

	@Test
	public void withoutABackupNothingIsRestored() throws Exception {
		startGame();
		skipTutorial();
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "dev2");
		openAdvancedSettings();
		tapRow(R.id.popup_advancedsettings_backup_restore);
		assertTrue(dialogText().contains("No backup was found for device ID dev2."));
		// The 300 starting coins are untouched.
		assertEquals(300, walletCoins());
	}

	@Test
	public void levelUpsBackTheProgressUpOnTheServer() throws Exception {
		startGame();
		skipTutorial();
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "dev3");
		// 10 experience is not enough to level up, so no automatic backup exists yet.
		game().getPlayer().addExperience(10);
		run(2);
		assertEquals(null, GameServer.getBlob("autobackup", "dev3", "notSignedIn"));

		// 500 more reach level 5, and the level-up stores the progress under the autobackup entry
		// for dev3 with the notSignedIn key, as this player never signed in.
		game().getPlayer().addExperience(500);
		run(2);
		// The blob is read back in the game's own store format so that the saved level can be
		// checked.
		ByteArrayStore backup = new ByteArrayStore(injector(), GameServer.getBlob("autobackup", "dev3", "notSignedIn"),
				ByteArrayStore.SaveMode.normal);
		backup.restore();
		assertEquals(5, (int) PlayerProgress.loadLevel(backup).getValue());
	}

	private void openAdvancedSettings() {
		tap(view(R.id.lowerhud_buttonMenu));
		tap(view(R.id.popup_mainmenu_settings));
		closeDialogs();
		tapRow(R.id.popup_settings_other_advanced);
	}

	private void tapRow(int id) {
		tapSetting(popup().findViewById(id));
		run(2);
	}

	private long walletCoins() {
		return game().getPlayer().getCurrencyManager().get().getCoinBalance().getValue();
	}
}
