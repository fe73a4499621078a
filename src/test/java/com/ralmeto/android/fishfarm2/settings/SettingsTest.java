/*
 * Drives the settings popup by tapping it as a player would, then checks what each row changes
 * elsewhere: the window's keep-screen-on flag, the navigator's frame rate, the server that backups
 * go to, the sound volume and the stored image files. Most tests end with restartGame and check
 * the change again, so both the effect and its persistence are covered. The helpers find a row by
 * its view id and reach its control through a child id that every row of that kind shares. Network
 * and sound work is asynchronous, so the tests call run to let game time pass before asserting.
 */
package com.ralmeto.android.fishfarm2.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.framerate.FrameRateMode;
import com.ralmeto.android.fishfarm2.modes.ExperienceCurve;
import com.ralmeto.android.fishfarm2.net.request.ServerHost;
import com.ralmeto.android.fishfarm2.sound.SoundId;
import com.ralmeto.android.fishfarm2.sound.SoundManager;
import com.ralmeto.android.fishfarm2.ui.dialogs.DialogTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * The settings rows change what their readers do, and the game keeps them.
 */
public class SettingsTest extends DialogTestCase {

	/**
	 * The menu button must be tapped first, because the settings entry is only in the main menu
	 * popup.
	 */
	private void openSettings() {
		tap(view(R.id.lowerhud_buttonMenu));
		tap(view(R.id.popup_mainmenu_settings));
	}

	/**
	 * Every toggle row holds its switch under the same child id, so the row id alone picks the
	 * switch.
	 */
	private CompoundButton toggleOf(int rowId) {
		return (CompoundButton) ((View) view(rowId)).findViewById(R.id.settings_toggle_toggle);
	}

	/**
	 * The masked bit is nonzero only while FLAG_KEEP_SCREEN_ON is set on the activity's window.
	 */
	private boolean keepsScreenOn() {
		return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
	}

	@Test
	public void keepScreenOnRowSwitchesTheWindowFlagAndIsKept() throws Exception {
		startGame();
		closeDialogs();
		// The screen is kept on by default, so the single tap below turns it off.
		assertTrue(keepsScreenOn());

		openSettings();
		tap(toggleOf(R.id.popup_settings_screen_keepon));
		assertFalse(keepsScreenOn());
		assertFalse((Boolean) game().getPlayer().getSettings().get(SettingItem.screenOn).getValue());

		restartGame();
		closeDialogs();
		assertFalse(keepsScreenOn());
		openSettings();
		assertFalse(toggleOf(R.id.popup_settings_screen_keepon).isChecked());
		// The hunger bars row was never touched, so it must still be checked after the restart.
		assertTrue(toggleOf(R.id.popup_settings_hud_hungerbars).isChecked());
	}

	/**
	 * Works like toggleOf, but for rows whose control is a button.
	 */
	private void tapButtonOf(int rowId) {
		tap(((View) view(rowId)).findViewById(R.id.settings_button_button));
	}

	@Test
	public void startNewGameFromTheAdvancedSettings() throws Exception {
		startGame();
		// Reaching level 3 makes the later drop back to level 1 show that the new game reset the
		// progress.
		game().getPlayer().addExperience(ExperienceCurve.levelToExperience(3));
		run(1);
		closeDialogs();
		openSettings();
		tapButtonOf(R.id.popup_settings_other_advanced);
		// The settings are the player's: a new game keeps them.
		Spinner rates = (Spinner) ((View) view(R.id.popup_advancedsettings_3d_framerate)).findViewById(R.id.settings_selector_spinner);
		// The selection goes by enum ordinal, so the spinner's items must be listed in
		// FrameRateMode order.
		rates.setSelection(FrameRateMode.low.ordinal());
		tapButtonOf(R.id.popup_advancedsettings_progress_startnew);
		assertTrue(dialogText(), dialogText().contains(activity.getString(R.string.dialog_startnew)));
		tapDialog(R.id.dialog_yesno_yes);
		assertEquals(1, game().getPlayer().getLevel().getValue().decode());
		// A frame rate of 15 after the new game shows the setting outlived the reset.
		assertEquals(15, injector().getNavigator().getFrameRate());

		restartGame();
		assertEquals(1, game().getPlayer().getLevel().getValue().decode());
		assertEquals(15, injector().getNavigator().getFrameRate());
	}

	/**
	 * The fallback host speaks TLS (the stand-in's, trusted by the run); a host that doesn't answer ends
	 * after the game's own timeout (twice ten seconds, with its one retry) in the network error.
	 */
	@Test
	public void fallbackServerBacksUpAndRestoresAndASilentOneEndsInTheNetworkError() throws Exception {
		startGame();
		skipTutorial();
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "dev4");
		openSettings();
		tapButtonOf(R.id.popup_settings_other_advanced);
		Spinner servers = (Spinner) ((View) view(R.id.popup_advancedsettings_network_server)).findViewById(R.id.settings_selector_spinner);
		// Picked by ordinal, so the server spinner must list the ServerHost values in enum order.
		servers.setSelection(ServerHost.fallback.ordinal());
		tapButtonOf(R.id.popup_advancedsettings_backup_backup);
		run(2);
		assertTrue(dialogText(), dialogText().contains("Your game was backed up. Device ID: dev4"));
		closeDialogs();
		tapButtonOf(R.id.popup_advancedsettings_backup_restore);
		run(2);
		assertTrue(dialogText(), dialogText().contains("300 coins"));
		closeDialogs();

		// The saved value is put back in the finally block below, so later tests see the same
		// fallback host.
		String fallback = System.getProperty("fishfarm2.fallbackServer");
		// The plain HTTP side never answers a TLS handshake.
		System.setProperty("fishfarm2.fallbackServer", System.getProperty("fishfarm2.server"));
		try {
			tapButtonOf(R.id.popup_advancedsettings_backup_backup);
			// At most three 12-second runs, 36 seconds in all, which covers the two 10-second
			// attempts; the loop stops as soon as the failure text shows.
			for (int n = 0; n < 3 && !dialogText().contains("The backup failed"); n++) {
				run(12);
			}
		} finally {
			System.setProperty("fishfarm2.fallbackServer", fallback);
		}
		assertTrue(dialogText(), dialogText().contains("The backup failed. Device ID: dev4"));
	}

	@Test
	public void volumeSliderSetsTheSoundVolume() throws Exception {
		startGame();
		closeDialogs();
		// every sample reports in, one of them as failed; the other sounds play all the same
		ShadowSoundPool samples = shadowOf((SoundPool) ReflectionHelpers.getField(game().getSound(), "pool"));
		for (Object sample : ((Map<?, ?>) ReflectionHelpers.getStaticField(SoundManager.class, "specs")).values()) {
			int resId = ReflectionHelpers.getField(sample, "resId");
			// Each sample is reported as loaded, and only sound_error as failed.
			samples.notifyResourceLoaded(resId, resId != R.raw.sound_error);
		}
		openSettings();
		run(0.5);
		// Opening settings plays the button sound, which shows the failed sample didn't stop the
		// others.
		assertTrue(samples.wasResourcePlayed(R.raw.sound_button));
		SeekBar slider = (SeekBar) ((View) view(R.id.popup_settings_sound_master_volume)).findViewById(R.id.settings_slider_slider);
		// The finger lifts at the middle of the slider.
		long now = SystemClock.uptimeMillis();
		// Down and up at half the width set the slider to its midpoint, which should give a volume
		// of 0.5.
		float y = slider.getHeight() / 2f;
		slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, slider.getWidth() / 2f, y, 0));
		slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, slider.getWidth() / 2f, y, 0));
		run(0.5);
		assertEquals(0.5f, SoundId.Button.volumeFor(injector()).left, 0.01f);

		restartGame();
		assertEquals(0.5f, SoundId.Button.volumeFor(injector()).left, 0.01f);
	}

	/**
	 * Counts the files in the app's files directory whose names start with the prefix.
	 */
	private int files(String prefix) {
		int n = 0;
		for (String name : activity.getFilesDir().list()) {
			n += name.startsWith(prefix) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void clearButtonsDeleteTheStoredImagesAndEndTheGame() throws Exception {
		startGame();
		closeDialogs();
		// The game writes both kinds of file at start, so each clear button has something to
		// delete.
		assertTrue(files("image_") > 0 && files("thumb_") > 0);
		openSettings();
		tapButtonOf(R.id.popup_settings_other_advanced);

		tapButtonOf(R.id.popup_advancedsettings_2d_image_clear);
		assertEquals(0, files("image_"));
		assertTrue(files("thumb_") > 0);
		// Clearing images removes only image_ files and finishes the activity, yet the popup still
		// takes the thumbnail tap.
		assertTrue(activity.isFinishing());
		tapButtonOf(R.id.popup_advancedsettings_2d_thumbnail_clear);
		assertEquals(0, files("thumb_"));
	}

	@Test
	public void frameRateChoiceSetsTheRenderersRate() throws Exception {
		startGame();
		closeDialogs();
		// 60 is the default rate, so a reading of 15 below can only come from the choice.
		assertEquals(60, injector().getNavigator().getFrameRate());
		openSettings();
		tapButtonOf(R.id.popup_settings_other_advanced);
		Spinner rates = (Spinner) ((View) view(R.id.popup_advancedsettings_3d_framerate)).findViewById(R.id.settings_selector_spinner);
		rates.setSelection(FrameRateMode.low.ordinal());
		run(0.5);
		assertEquals(15, injector().getNavigator().getFrameRate());

		restartGame();
		assertEquals(15, injector().getNavigator().getFrameRate());
	}
}
