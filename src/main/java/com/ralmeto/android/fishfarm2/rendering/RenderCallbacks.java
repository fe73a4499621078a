package com.ralmeto.android.fishfarm2.rendering;

import com.ralmeto.android.fishfarm2.aj.itemset.ItemSet;

public abstract class RenderCallbacks {
    abstract public void reset();

    abstract public void setScale(float k);

    abstract public void attach(boolean delayed, ItemSet item);

    abstract public boolean isAttached(ItemSet item);

    abstract public void detach(boolean delayed, ItemSet item);

    /*
     * The frame loop calls the steps by short names: a(float) updates, a(boolean, set) draws the
     * opaque pass, b(boolean, set) the translucent pass, a(set) tells whether to release.
     */
    public final void a(float k) {
        setScale(k);
    }

    public final void a(boolean delayed, ItemSet item) {
        attach(delayed, item);
    }

    public final void b(boolean delayed, ItemSet item) {
        detach(delayed, item);
    }

    public final boolean a(ItemSet item) {
        return isAttached(item);
    }

    public final boolean matches(ItemSet item) {
        return isAttached(item);
    }
}
