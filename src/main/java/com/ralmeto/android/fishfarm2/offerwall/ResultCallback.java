/*
 * Callback that receives a boolean each time availability is reported as changed.
 */
package com.ralmeto.android.fishfarm2.offerwall;

public interface ResultCallback {
    void onAvailabilityChanged(boolean success);
}
