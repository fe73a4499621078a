/*
 * Launches outside apps: Google Play services, the Google+ app and Google+ sharing.
 * launchPlayServices, openCommunity without the app, and both share methods fall back to the Play
 * Store listing of the missing app. Failures that remain after the fallback close or pause the
 * current dialog, and both share methods log the final outcome to analytics. The public launch and
 * startForResult methods use the same private wrappers, which call the base class's _start and
 * _startForResult.
 */
package com.ralmeto.android.fishfarm2.googleplay.share;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.google.android.gms.plus.PlusShare;
import com.ralmeto.android.fishfarm2.external.ForeignActivityManager;
import com.ralmeto.android.fishfarm2.googleplay.factory.GooglePlayModules;
import com.ralmeto.android.fishfarm2.googleplay.ui.dialogs.GooglePlayDialogs;
import com.ralmeto.android.fishfarm2.googleplay.messages.GooglePlayMessages;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

import java.io.File;

public class ShareHelper extends ForeignActivityManager
{
	public ShareHelper(InjectorBase game)
	{
		super(game);
	}
	
	public boolean launchPlayServices()
	{
		boolean result = false;
		PackageManager manager = game.getActivityInjector().getActivity().getPackageManager();
		Intent i = null;
		// getLaunchIntentForPackage returns null when the package is not installed, and an
		// exception is treated the same way.
		try
		{
			i = manager.getLaunchIntentForPackage("com.google.android.gms");
		}
		catch (Throwable e)
		{
			i = null;
		}
		if (i != null)
		{
			i.addCategory(Intent.CATEGORY_LAUNCHER);
			result = startForeignActivity(i, false);
		}
		if (false == result)
		{
			// The fallback runs on the injector's share helper, which must be a ShareHelper for
			// the cast.
			result = ((ShareHelper) game.getActivityInjector().getShareHelper()).openGmsMarket();
		}
		// All dialogs are dismissed only when both the app and its store listing fail to open.
		if (false == result)
		{
			((GooglePlayDialogs) this.game.getActivityInjector().getDialogs()).dismissAll();
		}
		return result;
	}
	
	public boolean openCommunity()
	{
		boolean result = false;
		PackageManager manager = game.getActivityInjector().getActivity().getPackageManager();
		Intent i = null;
		try
		{
			i = manager.getLaunchIntentForPackage("com.google.android.apps.plus");
		}
		catch (Throwable e)
		{
			i = null;
		}
		// The app's launch intent serves only to test that Google+ is installed; it is replaced by
		// a view intent for the community page, and a failure there gets no store fallback and no
		// dialog change.
		if (i != null)
		{
			String got = "https://plus.google.com/communities/000000000000000000000";
			i = new Intent(Intent.ACTION_VIEW, Uri.parse(got));
			result = startForeignActivity(i, false);
		}
		else
		{
			// Without the Google+ app the store listing opens instead, and the current dialog is
			// paused only if that also fails.
			result = ((ShareHelper) game.getActivityInjector().getShareHelper()).openPlusMarket();
			if (false == result)
			{
				((GooglePlayDialogs) this.game.getActivityInjector().getDialogs()).pauseCurrent();
			}
		}
		return result;
	}
	
	public boolean launch(Intent intent)
	{
		return startForeignActivity(intent, false);
	}
	
	/**
	 * Starts an outside screen; the task runs when it returns.
	 */
	public boolean startForResult(Intent intent, int requestCode, Task onReturn)
	{
		return startForeignActivityForResult(intent, requestCode, onReturn, true);
	}
	
	/**
	 * Both wrappers pass reportErrors on to the base class; every caller here passes false except
	 * startForResult, which passes true.
	 */
	private boolean startForeignActivity(Intent intent, boolean reportErrors)
	{
		return _start(intent, reportErrors);
	}
	
	private boolean startForeignActivityForResult(Intent intent, int requestCode, Task onReturn, boolean reportErrors)
	{
		return _startForResult(intent, requestCode, onReturn, reportErrors);
	}
	
	/**
	 * Builds a Google+ share intent with the share text and the image as a file URI, then falls
	 * back to the Google+ store listing if it cannot start.
	 */
	public void sharePng(String fileName)
	{
		boolean isShareSuccessful = false;
		File imageFile = new File(fileName);
		Uri uri = Uri.fromFile(imageFile);
		
		PlusShare.Builder shareIntentBuilder = new PlusShare.Builder(this.game.getContext());
		shareIntentBuilder.setText((CharSequence) GooglePlayMessages.getShareTankText(this.game));
		shareIntentBuilder.b(uri);
		shareIntentBuilder.a("image/png");
		
		Intent intent = shareIntentBuilder.a();
		isShareSuccessful = startForeignActivity(intent, false);
		if (false == isShareSuccessful)
		{
			isShareSuccessful = openPlusMarket();
		}
		if (false == isShareSuccessful)
		{
			((GooglePlayDialogs) this.game.getActivityInjector().getDialogs()).pauseCurrent();
		}
		// Logs the final outcome, after any store fallback.
		this.game.getActivityInjector().getAnalytics().logMessage("shared png file: " + isShareSuccessful);
	}
	
	public void shareText(String text)
	{
		boolean isShareSuccessful = false;
		GooglePlayModules service = (GooglePlayModules) this.game.getActivityInjector().getModuleHolder().getComponentInjector();
		Intent intent = service.getPlayHelper().getPlusShareIntent(text).a();

		// Started for a result with request code 0 and no return task, unlike sharePng, which uses
		// a plain start.
		isShareSuccessful = startForeignActivityForResult(intent, 0, null, false);
		if (false == isShareSuccessful)
		{
			isShareSuccessful = openPlusMarket();
		}
		if (false == isShareSuccessful)
		{
			((GooglePlayDialogs) this.game.getActivityInjector().getDialogs()).pauseCurrent();
		}
		this.game.getActivityInjector().getAnalytics().logMessage("shared text: " + isShareSuccessful);
	}
	
	public boolean openPlusMarket()
	{
		return startForeignActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.plus")), false);
	}
	
	public boolean openGmsMarket()
	{
		return startForeignActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms")), false);
	}
}
