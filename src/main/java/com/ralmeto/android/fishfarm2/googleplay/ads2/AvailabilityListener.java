/*
 * Callback registered with br in AdMediator.initialize. It copies the ready flag into
 * AdMediator.ready, ignores the zone, and recomputes enabled.
 */
package com.ralmeto.android.fishfarm2.googleplay.ads2;

import com.jirbo.adcolony.bw;

class AvailabilityListener implements bw {
    final AdMediator mediator;

    AvailabilityListener(AdMediator mediator) {
        this.mediator = mediator;
    }

    @Override
    public void a(boolean ready, String zone) {
        mediator.ready = ready;
        mediator.updateVideoRewardState();
    }
}
