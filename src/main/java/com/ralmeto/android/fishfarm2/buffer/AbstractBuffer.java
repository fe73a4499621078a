/*
 * Base for holders that expose an NIO buffer; reset defaults to doing nothing.
 */
package com.ralmeto.android.fishfarm2.buffer;

import com.ralmeto.android.fishfarm2.rendering.UpdateMode;

import java.nio.Buffer;

public abstract class AbstractBuffer {
    public abstract Buffer getBuffer();
    public void reset(UpdateMode updateMode) {

    }
}
