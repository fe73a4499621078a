/*
 * Converts the layout inset from pixels to world units and sets the visible height to 100 minus
 * that; for example, a 100-pixel inset on a 1000-pixel screen leaves 90. It then rebuilds the clip
 * rect and the backdrop and marks the viewport stale, so GameWorld.draw applies it again.
 */
package com.ralmeto.android.fishfarm2.aj.o.floatingitems;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class TransitionTask extends Task {
    final GameWorld world;

    TransitionTask(GameWorld pWorld, InjectorBase pContext) {
        super(pContext);
        world = pWorld;
    }

    @Override
    protected void execute() {
        float insetHeight = (Integer) context.getActivityInjector().getLayoutInfo().getInsetHeight().getValue();
        float unitsPerPixel = 100f / context.getMainScreenHolder().getScreenSize().getHeight();
        float insetUnits = insetHeight * unitsPerPixel;
        world.size.y = 100 - insetUnits;
        world.updateClipRect();
        world.viewportApplied = false;
        if (world.backdrop != null) {
            world.backdrop.rebuild();
        }
    }
}
