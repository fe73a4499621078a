/*
 * Idle condition for the line's flag provider that reports idle on every query; the stored line is
 * never read.
 */
package com.ralmeto.android.fishfarm2.aj.o.floatingitems;

import com.ralmeto.android.fishfarm2.animation.fins.IdleCondition;

class AlwaysActiveCondition extends IdleCondition {
    final FishingLine line;

    AlwaysActiveCondition(FishingLine pLine) {
        super();
        line = pLine;
    }

    @Override
    public boolean isIdle() {
        return true;
    }
}
