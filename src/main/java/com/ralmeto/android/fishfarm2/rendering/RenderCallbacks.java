package com.ralmeto.android.fishfarm2.rendering;

import com.ralmeto.android.fishfarm2.aj.itemset.ItemSet;

public abstract class RenderCallbacks {
    abstract public void reset();

    abstract public void setScale(float k);

    abstract public void attach(boolean delayed, ItemSet item);

    abstract public boolean isAttached(ItemSet item);

    abstract public void detach(boolean delayed, ItemSet item);
}
