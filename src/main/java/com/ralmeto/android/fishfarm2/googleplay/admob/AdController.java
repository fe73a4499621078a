/*
 * Supplies the views and layout parameters for three ad slots, numbered 0 to 2, and manages one
 * interstitial ad. The constructor reads two rolled banner settings and assigns each slot number
 * to one of three providers: the panel ad manager, the extra-ads controller, or a banner created
 * here. createView, createLayoutParams and bindItem then send each slot number to its provider.
 * The local banner is loaded by an AdLoadTask posted to the main thread and torn down by a
 * scheduled AdDestroyTask. The first interstitial is requested in initialize, and showInterstitial
 * requests the next one after it shows.
 */
package com.ralmeto.android.fishfarm2.googleplay.admob;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ralmeto.android.fishfarm2.ads.AdCallback;
import com.ralmeto.android.fishfarm2.adapter.ScreenAdapter;
import com.ralmeto.android.fishfarm2.googleplay.ads.BannerAdManager;
import com.ralmeto.android.fishfarm2.googleplay.ads.ChartboostAdManager;
import com.ralmeto.android.fishfarm2.googleplay.ads.MobFoxAdController;
import com.ralmeto.android.fishfarm2.googleplay.factory.ads.AdSettings;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class AdController extends ScreenAdapter
{

	/**
	 * Size given to each banner that createBanner builds.
	 */
	private static final AdSize adSize = AdSize.g;

	/**
	 * Set once in the constructor; in every case the three fields hold 0, 1 and 2 in some order,
	 * so each slot number matches exactly one provider.
	 */
	private int panelViewId;
	private int gameViewId;
	private int bannerViewId;
	/**
	 * Banner currently in use, or null; destroyBanner hands it to a destroy task and clears this
	 * field.
	 */
	private AdView banner;

	/**
	 * Built once in the constructor and shared by each banner and interstitial created later.
	 */
	private AdListener bannerListener;
	private AdListener interstitialListener;
	private InterstitialAd interstitial;

	private int getPanelId()
	{
		return panelViewId;
	}

	private int getBannerId()
	{
		return bannerViewId;
	}

	private int getGameId()
	{
		return gameViewId;
	}

	/**
	 * The provider is looked up on each call rather than cached; the cast requires the injected ad
	 * manager to match the cast type.
	 */
	private BannerAdManager getPanel()
	{
		return ((ChartboostAdManager) game.getActivityInjector().getAdManager()).getBannerAd();
	}

	private MobFoxAdController getGamePanel()
	{
		return ((ChartboostAdManager) game.getActivityInjector().getAdManager()).getExtraAds();
	}

	private AdSettings getAdSettings()
	{
		AdSettings settings = (AdSettings) game.getActivityInjector().getModuleHolder().getComponentInjector().getAdSettings();
		return settings;
	}

	public AdController(InjectorBase game)
	{
		super(game);
		this.bannerListener = new BannerAdListener(this);
		this.interstitialListener = new InterstitialAdListener(this);

		// the order of the ad view slots depends on the rolled banner settings
		boolean useAppLovin = getAdSettings().rollBannerAppLovin();
		// Both rolls are read only here, so the slot order stays fixed for this controller's
		// lifetime.
		boolean useMobFox = getAdSettings().rollBannerMobFox();
		// Worked cases: both rolls true gives panel 0, game 1, banner 2; first roll only gives
		// panel 0, banner 1, game 2; second roll only gives game 0, banner 1, panel 2; neither
		// gives banner 0, game 1, panel 2.
		if (useAppLovin)
		{
			this.panelViewId = 0;
			this.gameViewId = useMobFox ? 1 : 2;
			this.bannerViewId = !useMobFox ? 1 : 2;
		}
		else
		{

			if (useMobFox)
			{
				this.gameViewId = 0;
				this.bannerViewId = 1;
				this.panelViewId = 2;
			}
			else
			{
				this.bannerViewId = 0;
				this.gameViewId = 1;
				this.panelViewId = 2;
			}
		}
	}

	@Override
	public View createView(int viewId)
	{
		View result = null;
		// Any exception from a provider, including a failed cast in the getters, is swallowed and
		// the slot gets a null view.
		try
		{
			if (viewId == getPanelId())
			{
				result = getPanel().createAdView(viewId);
			}
			else if (viewId == getGameId())
			{
				result = getGamePanel().getBannerView(viewId);
			}
			else if (viewId == getBannerId())
			{
				// Any earlier banner is scheduled for destruction 20000 ms later before the field
				// is overwritten, so the old view still gets its cleanup.
				destroyBanner(true);
				this.banner = createBanner();
				result = this.banner;
			}
			else
			{
				// A slot number outside 0 to 2 returns null and is logged to analytics only while
				// the network is online.
				if (game.getActivityInjector().getNetwork().isOnline())
				game.getActivityInjector().getAnalytics().logAd("no ad available");
			}
		}
		catch (Throwable e)
		{
			// what to do - ignore this ad
		}
		return result;
	}

	@Override
	public ViewGroup.LayoutParams createLayoutParams(int viewId)
	{
		ViewGroup.LayoutParams result = null;
		if (viewId == getPanelId())
		{
			result = getPanel().createLayoutParams(viewId);
		}
		else if (viewId == getGameId())
		{
			result = getGamePanel().getLayoutParams(viewId);
		}
		else
		{
			// The banner slot and any unknown slot fill the parent in both directions.
			result = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		return result;
	}

	@Override
	public void bindItem(int viewId)
	{
		// Releases the slot's current ad: the panel destroys its view, the extra-ads controller
		// hides its banner, and any other slot number schedules the local banner for delayed
		// destruction.
		if (viewId == getPanelId())
		{
			getPanel().destroyAdView(viewId);
		}
		else if (viewId == getGameId())
		{
			getGamePanel().hideBanner(viewId);
		}
		else
		{
			try
			{
				destroyBanner(true);
			}
			catch (Throwable e)
			{
				// what to do - ignore this ad
			}
		}
	}

	@Override
	public void reset()
	{
		super.reset();
		try
		{
			// destroyBanner reads game to reach the timers, so game is set to null only after both
			// releases.
			destroyBanner(false);
			releaseInterstitial();
			game = null;
		}
		catch (Throwable e)
		{
			// nothing to do
		}
	}

	private AdView createBanner()
	{
		AdView adView = new AdView(game.getActivityInjector().getActivity().getApplicationContext());
		adView.setAdSize(adSize);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		adView.setAdListener(this.bannerListener);

		final AdRequest adRequest = new AdRequest.Builder().a();

		// Loading is posted through AdLoadTask, and the view is returned at once, before its ad
		// has loaded.
		game.getActivityInjector().getTimers().runOnMainThread(false, new AdLoadTask(this, this.game, adView, adRequest));
		return adView;
	}

	private void destroyBanner(boolean delayed)
	{
		// With no banner in use nothing is scheduled, so repeated calls queue at most one destroy
		// per banner.
		if (this.banner != null)
		{
			AdView oldBanner = this.banner;
			AdDestroyTask destroyTask = new AdDestroyTask(this, game, oldBanner);
			// true waits 20000 ms before the task runs; false passes 0.
			game.getActivityInjector().getTimers().schedule(destroyTask, delayed ? 20000 : 0);
			// The field is cleared at once even though the view is destroyed later, so a new
			// banner can be created in the meantime.
			this.banner = null;
		}
	}

	@Override
	public int getCount()
	{
		// Reports the larger of the two provider heights, e.g. 50 and 90 give 90.
		return Math.max(getGamePanel().getBannerHeight(), getPanel().getAdHeight());
	}

	/**
	 * Returns true only when an interstitial exists and its a() call returns true; it then calls
	 * b() and loadInterstitial, which replaces the shown ad with a new request. Any exception
	 * gives false.
	 */
	public boolean showInterstitial()
	{
		boolean result = false;
		try
		{
			if (this.interstitial != null)
			{
				if (this.interstitial.a())
				{
					this.interstitial.b();
					loadInterstitial();
					result = true;
				}
			}
		}
		catch (Throwable e)
		{
			result = false;
		}

		return result;
	}

	/**
	 * Same test as showInterstitial, without calling b() or reloading; false when there is no
	 * interstitial or on any exception.
	 */
	public boolean isInterstitialReady()
	{
		boolean result = false;
		try
		{
			if (this.interstitial != null)
			{
				if (this.interstitial.a())
				{
					result = true;
				}
			}
		}
		catch (Throwable e)
		{
			result = false;
		}
		return result;
	}

	/**
	 * Any exception is swallowed, so callers cannot tell whether a request was made.
	 */
	private void loadInterstitial()
	{
		try
		{
			releaseInterstitial();
			this.interstitial = new InterstitialAd(game.getActivityInjector().getActivity().getApplicationContext());
			this.interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
			AdRequest adRequest = new AdRequest.Builder().a();
			this.interstitial.setAdListener(this.interstitialListener);
			this.interstitial.loadAd(adRequest);
		}
		catch (Throwable e)
		{

		}
	}

	private void releaseInterstitial()
	{
		if (this.interstitial != null)
		{
			// Clearing the listener before dropping the reference keeps later callbacks from the
			// old ad away from the shared interstitialListener.
			this.interstitial.setAdListener((AdListener) null);
			this.interstitial = null;
		}
	}

	@Override
	public void initialize()
	{
		super.initialize();
		// Until this runs there is no interstitial, so isInterstitialReady and showInterstitial
		// return false.
		loadInterstitial();
	}

	public void attachListener(AdCallback listener)
	{
		// The same callback goes to the base class and to the panel and extra-ads providers, each
		// looked up fresh through the getters.
		super.setActivity(listener);
		getPanel().setAdListener(listener);
		getGamePanel().setFallbackListener(listener);
	}
}
