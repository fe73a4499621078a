/*
 * Completion hook for texture generation; isFinished also selects synchronous saving.
 */
package com.ralmeto.android.fishfarm2.texturecache;

public abstract class TextureCallback {
	abstract public void onDone();
	abstract public boolean isFinished();
}
