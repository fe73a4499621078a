/*
 * Shared ResultCallback given to every source. It ignores the reported value and recomputes from
 * all sources, because one source going unavailable does not mean none are ready.
 */
package com.ralmeto.android.fishfarm2.googleplay.ads2;

import com.ralmeto.android.fishfarm2.offerwall.ResultCallback;

class MediatorListener implements ResultCallback {

    final AdMediator mediator;

    MediatorListener(AdMediator mediator) {
        this.mediator = mediator;
    }

    @Override
    public void onAvailabilityChanged(boolean isAvailable) {
        mediator.updateVideoRewardState();
    }
}
