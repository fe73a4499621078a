package com.ralmeto.android.fishfarm2.ads;

import com.ralmeto.android.fishfarm2.adapter.AdapterTask;
import com.ralmeto.android.fishfarm2.callbacks.Callback;

/**
 * Run when an ad slot has no ad to show, so its host can fill the slot otherwise. One instance is
 * handed to the ad view adapter and to every ad manager behind it.
 */
public abstract class AdCallback extends AdapterTask implements Callback {
}
