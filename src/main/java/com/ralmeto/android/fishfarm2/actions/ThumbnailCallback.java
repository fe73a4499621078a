/*
 * Subclasses receive an Aquarium through deliver; no behaviour is given here.
 */
package com.ralmeto.android.fishfarm2.actions;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;

public abstract class ThumbnailCallback
{
    public abstract void deliver(Aquarium aquarium);
}
