/*
 * Wraps the static UnityAds API. initialize clears UnityAds' static fields by reflection, then
 * inits with the activity and UnityListener. reload rebinds to the current activity and listener
 * and, once a fetch has completed, refreshes availability from canShow and canShowAds. show needs
 * the same checks plus available. Availability changes are pushed to statusListener.
 * fetchCompleted is written by UnityListener.
 */
package com.ralmeto.android.fishfarm2.googleplay.ads2;

import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.offerwall.Callback;
import com.ralmeto.android.fishfarm2.offerwall.ResultCallback;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import java.lang.reflect.Field;

public class UnityNetwork implements Lifecycle {

    private ResultCallback statusListener;
    private boolean available = false;
    private IUnityAdsListener listener = new UnityListener(this);
    Callback showListener;
    private InjectorBase gameContext;
    boolean fetchCompleted;

    public UnityNetwork(InjectorBase context) {
        this.gameContext = context;
    }

    // Clears UnityAds' static state via reflection so that init can run again.
    private void resetUnityState() {
        try {

            // If any of the three fields is absent, getDeclaredField throws NoSuchFieldException.
            // The catch below swallows it and init proceeds without the reset.
            Field adsReadySent = UnityAds.class.getDeclaredField("_adsReadySent");
            adsReadySent.setAccessible(true);
            Field initialized = UnityAds.class.getDeclaredField("_initialized");
            initialized.setAccessible(true);
            Field instance = UnityAds.class.getDeclaredField("_instance");
            instance.setAccessible(true);

            adsReadySent.get(null);
            initialized.get(null);
            instance.get(null);

            instance.set(null, null);
            initialized.set(null, false);
            adsReadySent.set(null, false);

        } catch (Throwable ignore) {
        }
    }

    @Override
    public void initialize() {
        try {
            this.resetUnityState();
            // changeActivity follows init with the same activity.
            UnityAds.init(gameContext.getActivityInjector().getActivity(), "YOUR_UNITY_GAME_ID", this.listener);
            UnityAds.changeActivity(gameContext.getActivityInjector().getActivity());
        } catch (Throwable ignore) {
        }
    }

    /**
     * Empty, unlike HyprMxNetwork.reset, so the listeners stay attached after AdMediator.reset and
     * Unity completions still reach RetryListener.
     */
    @Override
    public void reset() {

    }

    @Override
    public void suspend() {
    }

    @Override
    public void reload() {
        try {
            UnityAds.changeActivity(gameContext.getActivityInjector().getActivity());
            UnityAds.setListener(this.listener);

            // Before any fetch completes, availability is left as it is.
            if (fetchCompleted) {
                setAvailable(UnityAds.canShow() && UnityAds.canShowAds());
            }
        } catch (Throwable ignore) {

        }
    }

    public boolean isAvailable() {
        return this.available;
    }

    public boolean show() {
        try {
            if (this.available && gameContext != null && UnityAds.canShow() && UnityAds.canShowAds()) {
                // Returns UnityAds.show's own result, so a false lets the mediator try the next
                // source.
                return UnityAds.show();
            }
        } catch (Throwable ignore) {
        }

        return false;
    }

    public void setListeners(ResultCallback onChanged, Callback onComplete) {
        this.statusListener = onChanged;
        this.showListener = onComplete;

        if (this.statusListener != null) {
            // Pushes the current value right away, so a newly attached listener starts in sync.
            this.statusListener.onAvailabilityChanged(this.available);
        }
    }

    final void setAvailable(boolean value) {
        this.available = value;

        if (this.statusListener != null) {
            this.statusListener.onAvailabilityChanged(isAvailable());
        }
    }

}
