package com.ralmeto.android.fishfarm2.state.prefs;

import com.ralmeto.android.fishfarm2.prefs.SaveWriter;

/**
 * A part that saves and loads itself; the same contract as SaveWriter.
 */
public interface Persistable extends SaveWriter {
}
