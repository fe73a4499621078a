/*
 * Forwards each change of the layout inset height to GameWorld.loadAssets, which schedules
 * TransitionTask; the old and new values are ignored.
 */
package com.ralmeto.android.fishfarm2.aj.o.floatingitems;

import com.ralmeto.android.fishfarm2.observable.ChangeListener;

class ValueChangeListener implements ChangeListener<Integer> {
    final GameWorld world;

    ValueChangeListener(GameWorld pWorld) {
        world = pWorld;
    }

    @Override
    public void onChanged(Integer s1, Integer s2, boolean unsubscribe) {
        world.loadAssets();
    }
}
