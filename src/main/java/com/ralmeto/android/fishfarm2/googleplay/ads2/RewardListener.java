/*
 * Attached to the co instance in AdMediator.showAdColony. When the result's a() is true, it queues
 * the reward through loadConfig. The other branches and b do nothing, and any Throwable is
 * ignored.
 */
package com.ralmeto.android.fishfarm2.googleplay.ads2;

import com.jirbo.adcolony.bv;
import com.jirbo.adcolony.bx;

class RewardListener implements bx {

    final AdMediator mediator;

    RewardListener(AdMediator mediator) {
        this.mediator = mediator;
    }

    @Override
    public void a(bv result) {
        try {
            if (result.a()) {
                mediator.loadConfig();
            } else if (result.b()) {
            } else if (result.c()) {
            } else if (result.d()) {
            } else if (result.e()) {
            }

        } catch (Throwable ignore) {
        }
    }


    @Override
    public void b(bv result) {
    }
}
