/*
 * Phase source that yields 1 while the line's target tilt is positive, which happens only while a
 * press is held, and 0 otherwise.
 */
package com.ralmeto.android.fishfarm2.aj.o.floatingitems;

import com.ralmeto.android.fishfarm2.animation.fins.PhaseSource;

class SwingActiveCondition extends PhaseSource {
    final FishingLine line;

    SwingActiveCondition(FishingLine pLine) {
        super();
        line = pLine;
    }

    @Override
    public float sample() {
        return line.targetAngle > 0.0f ? 1 : 0.0f;
    }
}
