/*
 * Wraps HyprMX for the mediator. initialize registers with HyprMXHelper and delivers pending
 * rewards. reload calls load, which marks the network unavailable and prepares a presentation
 * whose OffersListener sets it available again. show presents only while available with a
 * presentation in hand. Every availability change is pushed to statusListener. rewardCancelled is
 * only ever set to true, by HyprMxListenerAdapter, so after a cancel later reloads leave the
 * network unavailable.
 */
package com.ralmeto.android.fishfarm2.googleplay.ads2;

import android.content.Intent;

import com.hyprmx.android.sdk.HyprMXHelper;
import com.hyprmx.android.sdk.HyprMXPresentation;
import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.offerwall.Callback;
import com.ralmeto.android.fishfarm2.offerwall.ResultCallback;

public class HyprMxNetwork implements Lifecycle {

    private ResultCallback statusListener;
    private boolean available = false;
    /**
     * Nothing in the shown code assigns this, so getInstance receives null.
     */
    String userId = null;
    HyprMXPresentation presentation = null;
    boolean rewardCancelled = false;
    private HyprMXHelper.HyprMXListener listener = new HyprMxListenerAdapter(this);
    Callback showListener;
    InjectorBase gameContext;


    public HyprMxNetwork(InjectorBase context) {
        this.gameContext = context;
    }

    final boolean hasPlayServices() {
        return com.google.android.a.a.a_2.a(gameContext.getContext()) == com.google.android.a.a.c.SUCCESS;
    }

    @Override
    public void initialize() {
        try {
            HyprMXHelper.getInstance(gameContext.getActivityInjector().getActivity().getApplicationContext(), "YOUR_HYPRMX_DISTRIBUTOR_ID", "YOUR_HYPRMX_PROPERTY_ID", userId);
            HyprMXHelper.getInstance().deliverPendingRewards(gameContext.getActivityInjector().getActivity());
        } catch (Throwable ignore) {

        }
    }

    @Override
    public void reset() {
        try {
            // Clears both listeners. With statusListener null, setListeners pushes nothing, and
            // later completions are dropped by the adapter.
            setListeners(null, null);
        } catch (Throwable ignore) {

        }
    }

    @Override
    public void suspend() {
    }

    @Override
    public void reload() {
        try {
            load();
        } catch (Throwable ignore) {

        }
    }

    private void load() {
        // Marks the network unavailable first, so show fails until OffersListener reports offers.
        // The false value also reaches statusListener.
        setAvailable(false);

        if (!rewardCancelled) {
            this.presentation = new HyprMXPresentation();
            this.presentation.prepare(new OffersListener(this));
        }
    }

    public boolean isAvailable() {
        return this.available;
    }

    public boolean show() {
        try {
            // All three conditions must hold. An exception returns false, so the mediator moves on
            // to the next source.
            if (this.available && gameContext != null && this.presentation != null) {
                this.presentation.show(gameContext.getContext());
                return true;
            }
        } catch (Throwable ignore) {

        }

        return false;
    }

    public void setListeners(ResultCallback onChanged, Callback onComplete) {
        this.statusListener = onChanged;
        this.showListener = onComplete;

        if (this.statusListener != null) {
            // Pushes the current value right away, so a newly attached listener starts in sync
            // without waiting for a change.
            this.statusListener.onAvailabilityChanged(this.available);
        }
    }

    final void setAvailable(boolean value) {
        this.available = value;

        if (this.statusListener != null) {
            this.statusListener.onAvailabilityChanged(isAvailable());
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the adapter so that HyprMX outcomes from this result reach HyprMxListenerAdapter.
        HyprMXHelper.processActivityResult(gameContext.getActivityInjector().getActivity(), requestCode, resultCode, data, this.listener);
    }

    public void onBackPressed() {
        try {
            HyprMXHelper.handleOnBackPressed();
        } catch (Throwable ignore) {

        }
    }
}
