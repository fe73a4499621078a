/*
 * Base outcome of a network call, giving an error flag, a message, a price, a reward list and an
 * update record.
 */
package com.ralmeto.android.fishfarm2.net;

import com.ralmeto.android.fishfarm2.time.TimeValue;

public abstract class AbstractResult {

    /**
     * Allows a single attempt unless a subclass overrides it.
     */
    public int getMaxAttempts() {
        return 1;
    }

    public abstract boolean isError();

    public abstract TimeValue getPrice(boolean itemMatched);

    public abstract String getMessage();

    public abstract ResponseList getReward();

    public abstract ResponseRecord getUpdate();
}
