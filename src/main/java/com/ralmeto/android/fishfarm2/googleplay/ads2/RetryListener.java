/*
 * Completion callback shared by every source. Each onRetry queues one InitTask through
 * AdMediator.loadConfig.
 */
package com.ralmeto.android.fishfarm2.googleplay.ads2;

import com.ralmeto.android.fishfarm2.offerwall.Callback;

class RetryListener implements Callback {
    final AdMediator mediator;

    RetryListener(AdMediator mediator) {
        this.mediator = mediator;
    }

    @Override
    public void onRetry() {
        mediator.loadConfig();
    }
}
