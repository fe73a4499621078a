package com.ralmeto.android.fishfarm2.steering.movement;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.math.Vector3;

/**
 * Subclasses write offset in update. getOffset returns the same instance, so callers see later
 * updates.
 */
public abstract class MovementModel {


    protected Vector3 offset = new Vector3();
    protected InjectorBase world;


    public MovementModel(InjectorBase injectorBase) {
        world = injectorBase;
    }


    public Vector3 getOffset() {
        return offset;
    }


    /**
     * Size of the model's box (the offset).
     */
    public Vector3 getSize() {
        return getOffset();
    }

    public Vector3 getExtents() {
        return getOffset();
    }

    public abstract void update();

    /**
     * Frees what the model holds on the GPU; a plain movement model holds nothing there.
     */
    public void release() {
    }


}
