/*
 * Connects a RenderCallbacks and DepthItem entity to its FlockBehavior. attach, detach, reset,
 * setScale and getDepth each forward to one behaviour method, and isAttached drops the behaviour
 * once the item set no longer holds this entity.
 */
package com.ralmeto.android.fishfarm2.steering;

import com.ralmeto.android.fishfarm2.aj.itemset.ItemSet;
import com.ralmeto.android.fishfarm2.aj.sorting.DepthItem;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.math.Vector3;
import com.ralmeto.android.fishfarm2.rendering.RenderCallbacks;

public abstract class SteeredEntity extends RenderCallbacks implements DepthItem {
    protected FlockBehavior behavior;
    protected InjectorBase world;

    public SteeredEntity(InjectorBase injectorBase) {
        this.world = injectorBase;
    }

    public abstract FlockBehavior getBehavior();

    /**
     * The behaviour holds the projected screen box (getMin/getMax) and the world position (getLayer).
     */
    public FlockBehavior getTransform() {
        return getBehavior();
    }

    public FlockBehavior getBounds() {
        return getBehavior();
    }

    /**
     * The swim target, held in the behaviour's acceleration.
     */
    public Vector3 getTarget() {
        return getBehavior().getAcceleration();
    }

    /**
     * Both attach and detach add this entity to the given set; only the behaviour call differs,
     * with onTouchBegin here and onTouchEnd in detach.
     */
    @Override
    public void attach(boolean triggerEvent, ItemSet attachedItemSet) {
        attachedItemSet.add(this);
        this.getBehavior().onTouchBegin();
    }

    @Override
    public void detach(boolean triggerEvent, ItemSet attachedItemSet) {
        attachedItemSet.add(this);
        this.getBehavior().onTouchEnd();
    }

    @Override
    public float getDepth() {
        return this.getBehavior().getWeight();
    }

    /**
     * The scale argument is handed to the behaviour's update as its delta.
     */
    @Override
    public void setScale(float scale) {
        this.getBehavior().update(scale);
    }

    @Override
    public void reset() {
        this.getBehavior().onTap();
    }

    /**
     * Returns true only when the set lacks this entity, and in that case first releases the
     * behaviour's renderer and sets the field to null. The field is read directly, so when it is
     * already null the method just returns true.
     */
    @Override
    public boolean isAttached(ItemSet attachedItemSet) {
        if (!attachedItemSet.contains(this)) {
            if (this.behavior != null) {
                this.behavior.releaseAnimator();
                this.behavior = null;
            }

            return true;
        } else {
            return false;
        }
    }
}
