/*
 * Opens other apps' screens from the host activity: system settings, the store page, the live
 * wallpaper picker and an email chooser. Each launch goes through _start or _startForResult, which
 * catch any Throwable and return false instead of throwing. The public methods turn that false
 * into an error message or a fallback task. Result callbacks are kept in pendingCallbacks under
 * their request code, and each runs once when handleActivityResult receives that code.
 */
package com.ralmeto.android.fishfarm2.external;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.SparseArray;

import com.ralmeto.android.fishfarm2.core.GameException;
import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

public class ForeignActivityManager implements Lifecycle {
	protected InjectorBase game;
	/**
	 * Maps request codes to callbacks; registering the same code a second time replaces the first
	 * callback.
	 */
	private SparseArray<Runnable> pendingCallbacks = new SparseArray<Runnable>();

	public ForeignActivityManager(InjectorBase game) {
		this.game = game;
	}

	@Override
	public void initialize() {

	}

	@Override
	public void reset() {
	}

	@Override
	public void suspend() {
	}

	@Override
	public void reload() {
	}

	/**
	 * The callback is registered only after startActivityForResult returns normally, so a failed
	 * launch leaves no pending entry.
	 */
	protected boolean _startForResult(Intent statsActivity, int uniqueId, Task callback, boolean reportErrors) {
		boolean success = false;
		try {
			game.getActivityInjector().getActivity().startActivityForResult(statsActivity, uniqueId);
			if (callback != null) {
				pendingCallbacks.put(uniqueId, callback);
			}
			success = true;
		} catch (Throwable e) {
			if (reportErrors) {
				game.reportError(new GameException("Could not start foreign activity " + statsActivity.getAction(), e, "ForeignActivityManager",
				        "_startForResult"));
			}
		}
		return success;

	}

	protected boolean _start(Intent activity, boolean reportErrors) {
		boolean success = false;
		try {
			game.getActivityInjector().getActivity().startActivity(activity);
			success = true;
		} catch (Throwable e) {
			if (reportErrors) {
				game.reportError(new GameException("Could not start foreign activity " + activity.getAction(), e, "ForeignActivityManager", "_start"));
			}
		}
		return success;
	}

	/**
	 * resultCode and data are not used. The entry is removed before it runs, so each registration
	 * fires at most once.
	 */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		Runnable r = pendingCallbacks.get(requestCode);
		if (r != null) {
			pendingCallbacks.remove(requestCode);
			r.run();
		}
	}

	public void openSettings(Task fallback) {
		Task callback = new ForeignActivityCallback(this, game, fallback);

		// Request code 1 links the settings result to the ForeignActivityCallback, and launch
		// errors are not reported, only shown as the settings message.
		boolean success = _startForResult(new Intent(Settings.ACTION_SETTINGS), 1, callback, false);
		if (!success) {
			game.getActivityInjector().getMessages().showSettingsError();
		}
	}

	public void openStore() {
		boolean success = _start(new Intent(Intent.ACTION_VIEW, Uri.parse(game.getPackageSuffix())), false);
		if (!success) {
			game.getActivityInjector().getMessages().showStoreError();
		}
	}

	/**
	 * The game's store page, where a newer version of the game can be installed.
	 */
	public void open() {
		openStore();
	}

	/**
	 * No callback is registered, so any result is ignored. The fallback runs only when the launch
	 * itself fails.
	 */
	public void startActivityOrRun(Intent activity, int requestCode, Task fallback) {
		boolean success = _startForResult(activity, requestCode, null, false);
		if (!success) {
			if (fallback != null) {
				fallback.run();
			}
		}
	}

	public void openLiveWallpaperPicker() {
		Intent intent = new Intent();

		// API 16 and later open the picker preset to this package's wallpaper component, named by
		// getPackageTag. Older versions get the generic chooser.
		if (Build.VERSION.SDK_INT > 15) {
			intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			String p = game.getContext().getPackageName();
			String c = game.getPackageTag();

			intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(p, c));
		} else {
			intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
		}
		boolean success = _start(intent, false);
		if (!success) {
			game.getActivityInjector().getMessages().showWallpaperError();
		}
	}

	/**
	 * Same launch as openStore, but with a different error message, and the success flag is
	 * returned.
	 */
	public boolean openStoreWithResult() {
		boolean success = _start(new Intent(Intent.ACTION_VIEW, Uri.parse(game.getPackageSuffix())), false);
		if (!success) {
			game.getActivityInjector().getMessages().showStoreLinkError();
		}
		return success;
	}

	/**
	 * A null or empty address leaves the recipient out. The return value only tells whether the
	 * chooser could be started.
	 */
	public boolean sendEmail(String address, String subject, String emailBody) {
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		if (address != null && address.length() > 0) {
			String[] to = { address };
			emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
		}
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
		emailIntent.setType("message/rfc822");
		return _start(Intent.createChooser(emailIntent, UiTextFormatter.chooseEmailClientText(game)), false);
	}
}
