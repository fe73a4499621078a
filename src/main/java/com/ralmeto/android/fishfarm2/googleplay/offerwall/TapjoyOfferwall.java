/*
 * Offerwall component that fronts Tapjoy and owns a SupersonicOfferwall. It passes initialize,
 * suspend, reload, reset, save and load on to Supersonic after its own Tapjoy handling. Showing
 * offers first checks the network, then picks Tapjoy or Supersonic from the ad settings in the
 * game state and from whether Supersonic has a user ID. The connected and paused flags are shared
 * with the connect listener and the points-refresh task, and load ends with onLoaded, which
 * fetches both providers' points.
 */
package com.ralmeto.android.fishfarm2.googleplay.offerwall;

import com.ralmeto.android.fishfarm2.component.PersistableComponent;
import com.ralmeto.android.fishfarm2.googleplay.factory.ads.AdSettings;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.offerwall.Callback;
import com.ralmeto.android.fishfarm2.offerwall.ResultCallback;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyNotifier;

public class TapjoyOfferwall extends PersistableComponent {

	/**
	 * Set by TapjoyConnectListener on success or failure; until then reload delays the Tapjoy
	 * resume.
	 */
	boolean connected;
	/**
	 * Set by suspend and cleared by reload; PointsRefreshTask skips its work while it is true.
	 */
	boolean paused;
	TapjoyEarnedPointsNotifier earnedPointsListener = new TapjoyEarnedPointsListener(this);
	TapjoyNotifier pointsListener = new TapjoyNotifierImpl(this);
	SupersonicOfferwall supersonic = new SupersonicOfferwall(context);
	
	public TapjoyOfferwall(final InjectorBase context) {
		super(context);
	}

	public SupersonicOfferwall getSupersonic() {
		return supersonic;
	}

	/**
	 * The rewarded-video slot of this offerwall is Supersonic's; these four hand it on.
	 */
	public boolean isReady() {
		return supersonic.isReady();
	}

	public void setListener(ResultCallback serviceAvailableCallback, Callback creditsCallback) {
		supersonic.setListener(serviceAvailableCallback, creditsCallback);
	}

	public void requestCredits() {
		supersonic.requestCredits();
	}

	public boolean show() {
		return showOffers();
	}

	/**
	 * The offerwall as an interstitial (the Chartboost manager's "store offer").
	 */
	public boolean hasOffer() {
		return isAvailable();
	}

	public boolean showOffer() {
		return showOffers();
	}
	
	/**
	 * The cast requires the game state's ad settings to be an AdSettings; any other type throws
	 * ClassCastException.
	 */
	private AdSettings getTapjoyConfig() {
		return (AdSettings) context.getActivityInjector().getGame().getState().getAdSettings();
	}

	/**
	 * Supersonic is initialized even when scheduling the Tapjoy connect throws.
	 */
	@Override
	public void initialize() {
		super.initialize();
		try {
			context.getActivityInjector().getScheduler().execute(new TapjoyInitTask(this, context));
		} catch(Throwable throwable) {
			//Do nothing
		}
		supersonic.initialize();
	}
	
	/**
	 * paused is set before the Tapjoy pause call, so a refresh that runs meanwhile already skips;
	 * Supersonic is suspended whatever Tapjoy does.
	 */
	@Override
	public void suspend() {
		super.suspend();
		paused = true;
		try {
			TapjoyConnect.getTapjoyConnectInstance().appPause();
		} catch(Throwable throwable) {
			//Do nothing
		}

		supersonic.suspend();
	}

	/**
	 * Before the connect listener has fired, the Tapjoy resume is posted with a delay of 2000;
	 * after that it runs at once on the calling thread. paused is cleared afterwards, and then
	 * Supersonic reloads.
	 */
	@Override
	public void reload() {
		super.reload();
		try {
			Task resumeTask = new TapjoyResumeTask(this, context);
			if(!connected)
				context.getActivityInjector().getScheduler().postDelayed(resumeTask, 2000);
			else
				resumeTask.run();
		} catch(Throwable throwable) {
			//Do nothing
		}
		paused = false;
		
		supersonic.reload();
	}
	
	/**
	 * True means the check passed and the provider choice was queued through runWhenReady, not
	 * that offers were shown. When checkOnline returns false, false is returned; checkOnline is
	 * given a ShowOffersTask that calls this method again.
	 */
	@Override
	public boolean showOffers() {
		boolean result = true;
		if(context.getActivityInjector().getNetworkChecker().checkOnline(true,
				UiTextFormatter.offerwallNoNetworkText(context), new ShowOffersTask(this, context))) {
			try {
				runWhenReady(new ShowTapjoyFallbackTask(this, context));
			} catch(Throwable throwable) {
				result = false;
			}
		} else {
			result = false;
		}
		return result;
	}
	
	/**
	 * Supersonic counts only when the ad settings allow it and it already has a user ID.
	 */
	private boolean isSupersonicEnabled() {
		return getTapjoyConfig().isOfferwallSupersonicAvailable() && supersonic.isAvailable();
	}
	
	/**
	 * True exactly when the ad settings mark Tapjoy as exclusive; the second operand is constant.
	 */
	private boolean isTapjoyEnabled() {
		return getTapjoyConfig().isOfferwallTapjoyExclusive() && alwaysTrue();
	}
	
	/**
	 * Tapjoy shows when it is exclusive or Supersonic is not enabled; with both settings off, for
	 * example, Tapjoy shows. If Tapjoy throws, Supersonic is tried whenever it has a user ID, even
	 * with its setting off. Otherwise Supersonic shows, after rechecking the condition the branch
	 * was chosen on.
	 */
	final boolean showTapjoyOrFallback() {
		boolean result;
		
		if(isTapjoyEnabled() || !isSupersonicEnabled()) {
			try {
				TapjoyConnect.getTapjoyConnectInstance().showOffers();
				result = true;
			} catch(Throwable throwable) {
				context.getActivityInjector().getLogger().error("Offerwall (Tapjoy) exception: " + throwable + "/" + (throwable == null ? "" : throwable.getMessage()));
				if(supersonic.isAvailable()) {
					result = supersonic.showOffers();
				} else {
					result = false;
				}
			}
		} else {
			if(isSupersonicEnabled())
				result = supersonic.showOffers();
			else
				result = false;
		}
		return result;
	}
	
	/**
	 * With Supersonic enabled and Tapjoy not exclusive, availability is Supersonic's own; every
	 * other case reports true.
	 */
	@Override
	public boolean isAvailable() {
		if(isSupersonicEnabled() && !isTapjoyEnabled())
			return supersonic.isAvailable();
		else if(isTapjoyEnabled())
			return alwaysTrue();
		else
			return alwaysTrue();
	}

	private boolean alwaysTrue() {
		return true;
	}
	
	/**
	 * Checks Supersonic credits, then schedules one PointsRefreshTask at 10000 and at 30000 to
	 * repeat both checks, then asks Tapjoy for its balance now. A throw while scheduling skips
	 * that last request.
	 */
	@Override
	public void onLoaded() {
		try {
			supersonic.onLoaded();
			Task tapPointsRefreshTask = new PointsRefreshTask(this, context);
			context.getActivityInjector().getScheduler().schedule(tapPointsRefreshTask, 10000);
			context.getActivityInjector().getScheduler().schedule(tapPointsRefreshTask, 30000);
			TapjoyConnect.getTapjoyConnectInstance().getTapPoints(pointsListener);
		} catch(Throwable throwable) {
			//Do nothing
		}
	}

	/**
	 * Supersonic keeps its own context, so its reset still runs its full branch after this one is
	 * nulled.
	 */
	@Override
	public void reset() {
		super.reset();
		context = null;
		supersonic.reset();
	}
	
	@Override
	public void save(final PersistentStore store,final Object... objects) {
		super.save(store, objects);
		supersonic.save(store, objects);
	}
	
	@Override
	public void load(final ValueStore store,final Object... objects) {
		super.load(store, objects);
		supersonic.load(store, objects);
		// Both totals are known now: the points earned meanwhile are fetched.
		onLoaded();
	}
}
