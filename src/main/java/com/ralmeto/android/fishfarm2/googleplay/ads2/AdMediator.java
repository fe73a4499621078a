/*
 * Picks which rewarded-video source to show when the offerwall closes, among Chartboost, the
 * Tapjoy offerwall (the Supersonic slot), AdColony, HyprMX and Unity. A source counts only when
 * its order in AdSettings is above zero. updateVideoRewardState ORs together the readiness of the
 * counted sources into enabled. onOfferwallClosed tries them from lowest order up until one shows.
 * Every source reports availability to one shared MediatorListener, which recomputes enabled, and
 * reports completion to one RetryListener, which queues InitTask through loadConfig. The lifecycle
 * methods call the superclass first, then forward to the br calls and to the HyprMX and Unity
 * wrappers, ignoring any Throwable.
 */
package com.ralmeto.android.fishfarm2.googleplay.ads2;

import android.content.Intent;

import com.jirbo.adcolony.br;
import com.jirbo.adcolony.bw;
import com.jirbo.adcolony.co;
import com.ralmeto.android.fishfarm2.googleplay.ads.ChartboostAdManager;
import com.ralmeto.android.fishfarm2.googleplay.factory.ads.AdSettings;
import com.ralmeto.android.fishfarm2.googleplay.offerwall.OfferwallModule;
import com.ralmeto.android.fishfarm2.googleplay.offerwall.TapjoyOfferwall;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.offerwall.Callback;
import com.ralmeto.android.fishfarm2.offerwall.OfferwallController;
import com.ralmeto.android.fishfarm2.offerwall.ResultCallback;

import java.util.SortedMap;
import java.util.TreeMap;

public class AdMediator extends OfferwallController {

    /**
     * Written by AvailabilityListener from the br callback and read by updateVideoRewardState only
     * when the AdColony order is positive. It is package-private so that listener can set it.
     */
    boolean ready = false;
    /**
     * Both listeners are single instances shared by every source in initialize, so any source's
     * events land on the same mediator.
     */
    private ResultCallback statusListener = new MediatorListener(this);
    private Callback showListener = new RetryListener(this);
    /**
     * The same instance must be passed to br.a in initialize and to br.b in reset, so it is
     * created once here.
     */
    private bw availabilityListener = new AvailabilityListener(this);
    private HyprMxNetwork hyprMx;
    private UnityNetwork unity;
    /**
     * The same game context as the inherited game field.
     */
    private final InjectorBase context;

    public AdMediator(InjectorBase context) {
        super(context);
        this.context = context;
        this.hyprMx = new HyprMxNetwork(context);
        this.unity = new UnityNetwork(context);
    }

    /**
     * Returns the activity's video ad manager cast to ChartboostAdManager. Any other manager type
     * makes the cast throw ClassCastException.
     */
    private ChartboostAdManager registerListeners() {
        ChartboostAdManager chartboost = (ChartboostAdManager) context.getActivityInjector().getVideoAdManager();
        return chartboost;
    }

    public HyprMxNetwork getVideoRewardListener() {
        return hyprMx;
    }

    public UnityNetwork getItemListener() {
        return unity;
    }

    /**
     * Returns the offerwall held by the game's OfferwallModule, which fills the Supersonic slot in
     * readiness checks and showing.
     */
    private TapjoyOfferwall unregisterListeners() {
        TapjoyOfferwall chartboost = ((OfferwallModule) context.getActivityInjector().getGame().getState().getOfferwallModule()).getOfferwall();
        return chartboost;
    }

    @Override
    protected void updateVideoRewardState() {
        // && binds tighter than ||, so each source contributes only when it is both ordered and
        // ready. For example, with Chartboost order 0 and Unity order 2 and available, enabled
        // becomes true through Unity alone.
        this.enabled = hasChartboost() && registerListeners().isRewardedReady()
                || hasAdColony() && this.ready
                || hasSupersonic() && unregisterListeners().isReady()
                || hasHyperMx() && getVideoRewardListener().isAvailable()
                || hasUnity() && getItemListener().isAvailable();
        super.updateVideoRewardState();
    }

    @Override
    public boolean canShowOffers() {
        return true;
    }

    @Override
    public void initialize() {
        super.initialize();

        try {
            // For an app version name of 1.2, this builds "version:1.2,store:google".
            String version = "version:" + context.getApplicationVersionName() + ",store:google";
            br.a(context.getActivityInjector().getActivity(), version,
                    "YOUR_ADCOLONY_APP_ID", "YOUR_ADCOLONY_ZONE_ID");
            br.a(this.availabilityListener);

            // Listeners are attached before hyprMx.initialize and unity.initialize, so
            // availability events raised during init reach the mediator. setListeners also pushes
            // the current availability at once. A Throwable at any step skips every later step.
            this.registerListeners().setListener(statusListener, this.showListener);
            this.unregisterListeners().setListener(statusListener, this.showListener);
            getVideoRewardListener().setListeners(statusListener, this.showListener);
            getItemListener().setListeners(statusListener, this.showListener);
            this.hyprMx.initialize();
            this.unity.initialize();
        } catch (Throwable ignore) {

        }
    }

    @Override
    public void suspend() {
        super.suspend();
        try {
            br.b();
            this.hyprMx.suspend();
            this.unity.suspend();
        } catch (Throwable ignore) {

        }
    }

    @Override
    public void reload() {
        super.reload();
        try {
            br.a(context.getActivityInjector().getActivity());
            this.hyprMx.reload();
            this.unity.reload();
        } catch (Throwable ignore) {

        }
    }

    @Override
    public void reset() {
        super.reset();
        try {
            br.b(this.availabilityListener);
            this.hyprMx.reset();
            this.unity.reset();
        } catch (Throwable ignore) {

        }
    }

    final void loadConfig() {
        // Queues one InitTask on the main thread. RetryListener and RewardListener call this after
        // a finished view.
        context.getActivityInjector().getTaskRunner().runOnMainThread(true, new InitTask(this, context));
    }

    private AdSettings getMediationState() {
        return (AdSettings) context.getActivityInjector().getGame().getState().getAdSettings();
    }

    private boolean showChartboost() {
        ChartboostAdManager manager = registerListeners();
        // Always reports success. Readiness has already been checked in tryShow before this runs.
        manager.showRewardedVideo();
        return true;
    }

    private boolean showAdColony() {
        // Returns false when f() is false, which makes onOfferwallClosed move on to the next
        // source.
        co manager = new co();
        if (!manager.f()) {
            return false;
        }

        manager.a(new RewardListener(this)).j();
        return true;
    }

    private boolean showSupersonic() {
        TapjoyOfferwall manager = unregisterListeners();
        // Calls requestCredits and reports success whatever it does.
        manager.requestCredits();
        return true;
    }

    /**
     * A positive order enables the source; zero or a negative order disables it. The same rule
     * holds in the four methods below.
     */
    private boolean hasSupersonic() {
        AdSettings state = getMediationState();
        return state.getSupersonicOrder() > 0;
    }

    private boolean hasChartboost() {
        AdSettings state = getMediationState();
        return state.getChartboostOrder() > 0;
    }

    private boolean hasHyperMx() {
        AdSettings state = getMediationState();
        return state.getHyprMxOrder() > 0;
    }

    private boolean hasUnity() {
        AdSettings state = getMediationState();
        return state.getUnityOrder() > 0;
    }

    private boolean hasAdColony() {
        AdSettings state = getMediationState();
        return state.getAdColonyOrder() > 0;
    }


    @Override
    protected void onOfferwallClosed() {
        try {
            // The TreeMap keeps keys in ascending order, and a duplicate order overwrites. If
            // Chartboost and Unity both have order 1, Unity's later put replaces Chartboost, so
            // only Unity is tried.
            SortedMap<Integer, AdNetwork> stack = new TreeMap<Integer, AdNetwork>();

            int chartboost = getMediationState().getChartboostOrder();
            int supersonic = getMediationState().getSupersonicOrder();
            int adColony = getMediationState().getAdColonyOrder();
            int hyprMx = getMediationState().getHyprMxOrder();
            int unity = getMediationState().getUnityOrder();

            if (hasChartboost())
                stack.put(chartboost, AdNetwork.Chartboost);

            if (hasSupersonic())
                stack.put(supersonic, AdNetwork.Supersonic);

            if (hasAdColony())
                stack.put(adColony, AdNetwork.AdColony);

            if (hasHyperMx())
                stack.put(hyprMx, AdNetwork.HyperMX);

            if (hasUnity())
                stack.put(unity, AdNetwork.Unity);

            // Try the networks in configured order until one shows an ad.
            while (!stack.isEmpty()) {
                // The smallest order is taken first. With AdColony at 1 and Chartboost at 2,
                // AdColony is tried first and Chartboost only if AdColony fails.
                int key = stack.firstKey();
                AdNetwork network = stack.remove(key);
                // tryShow checks enabled state and readiness again before showing. A false result
                // falls through to the next entry, and an empty map ends with nothing shown.
                if (network.tryShow(this)) {
                    break;
                }
            }

        } catch (Throwable ignore) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the HyprMX wrapper receives activity results.
        getVideoRewardListener().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        getVideoRewardListener().onBackPressed();
    }

    enum AdNetwork {
        Chartboost,
        Supersonic,
        AdColony,
        HyperMX,
        Unity;

        /**
         * Short-circuit && means show is reached only when the source is ordered and ready.
         * AdColony takes the default branch and has no readiness check beyond showAdColony's own
         * f() test.
         */
        protected boolean tryShow(AdMediator context){
            switch (this) {
                case Chartboost:
                    return context.hasChartboost() && context.registerListeners().isRewardedReady() && context.showChartboost();
                case Supersonic:
                    return context.hasSupersonic() && context.unregisterListeners().isReady() && context.showSupersonic();
                case HyperMX:
                    return context.hasHyperMx() && context.getVideoRewardListener().isAvailable() && context.getVideoRewardListener().show();
                case Unity:
                    return context.hasUnity() && context.getItemListener().isAvailable() && context.getItemListener().show();
                default:
                    return context.hasAdColony() && context.showAdColony();
            }
        }
    }
}
