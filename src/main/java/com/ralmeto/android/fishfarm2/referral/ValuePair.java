/*
 * Mutable pair of two TimeValues with public fields; the one-argument constructor leaves second
 * null, so readers must check for it.
 */
package com.ralmeto.android.fishfarm2.referral;

import com.ralmeto.android.fishfarm2.time.TimeValue;

public class ValuePair {

    public TimeValue first;
    public TimeValue second;

    public ValuePair(final TimeValue value) {
        this(value, null);
    }

    public ValuePair(final TimeValue firstValue, final TimeValue secondValue) {
        super();
        this.first = firstValue;
        this.second = secondValue;
    }
}
