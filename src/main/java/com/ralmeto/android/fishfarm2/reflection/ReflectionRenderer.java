/*
 * Renders one fish into the shared thumbnail renderer and passes the captured image to a
 * ReflectionCallback for storing. renderReflection builds a perspective from the model size and
 * scale through computeOffsets and clears the buffers. It then attaches and detaches the fish's
 * movement under different blend and depth-write states, and finally asks the renderer for the
 * image.
 */
package com.ralmeto.android.fishfarm2.reflection;

import android.opengl.GLES20;
import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.fish.FishKind;
import com.ralmeto.android.fishfarm2.aj.itemset.ItemSet;
import com.ralmeto.android.fishfarm2.math.Vector3;
import com.ralmeto.android.fishfarm2.thumbnail.ThumbnailRenderer;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

public class ReflectionRenderer extends FishTankScene {

    public ReflectionRenderer(InjectorBase parent, Aquarium module) {
        super(parent, module);
    }

    @Override
    public void placeFish(FishEntity fish, Vector3 rec, Vector3 offset) {
        offset.set(0, 0, 0);
    }

    public void render(FishEntity data, boolean manual, Task onDone, Task onFinished) {
        renderReflection(data, manual, onDone, onFinished);
    }

    private void renderReflection(final FishEntity fish, final boolean persist, final Task onDone, final Task onFinished) {
        // Without an activity injector nothing is rendered, and neither onDone nor onFinished
        // runs.
        if (game.hasActivityInjector()) {
            final ThumbnailRenderer renderer = game.getActivityInjector().getMainScreenHolder().getThumbnailRenderer();
            renderer.begin();

            projMatrix.setIdentity();
            float aspectRatio = renderer.getAspectRatio();
            // n and farZ, both 10, become the two angle arguments of computeOffsets; with aspect
            // ratio 1.5 the first is 15.
            float n = 10;
            float farZ = 10;
            float scale = fish.getFishData().getScale();
            float offset[] = computeOffsets(fish, n * aspectRatio, farZ, scale);
            float xOffset = offset[0];
            float yOffset = offset[1];
            float zOffset = offset[2];

            // The last two arguments lie 100 * scale on either side of the distance. For distance
            // 40 and scale 0.5 they are -10 and 90.
            game.getNavigator().getCamera().setPerspective(projMatrix, n, aspectRatio, xOffset - 100 * scale, xOffset + 100 * scale);
            projMatrix.translate(yOffset, zOffset, -xOffset);
            GLES20.glClearColor(0, 3.0f / 8.0f, 3.0f / 5.0f, 0);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

            GLES20.glDisable(GLES20.GL_BLEND);
            ItemSet movement = ItemSet.create();
            fish.getMovement().attach(true, movement);

            // Blending with ONE, ONE_MINUS_SRC_ALPHA and depth writes turned off hold between
            // attach and detach; both are restored before the capture.
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            GLES20.glDepthMask(false);

            fish.getMovement().detach(true, movement);

            GLES20.glDepthMask(true);
            GLES20.glDisable(GLES20.GL_BLEND);

            renderer.renderAndCallback(new ReflectionCallback(this, fish, persist, onDone, onFinished));
        }
    }

    // Returns the camera distance that fits the model into both view angles (degrees), then the x and y shift.
    private float[] computeOffsets(FishEntity fish, float fov, float distance, float scale) {
        Vector3 fishSize = fish.getEconomy().getModel().getSize();
        float minXOffset;
        float minYOffset;
        float xOffset;
        float yOffset;
        if (fish.getType() == FishKind.fish) {
            Vector3 focus = fish.asFish().generateName().getModel().getCenter();
            // Each angle a in degrees is converted by 0.017453292 (pi/180) and gives cos(a) * size
            // * scale / sin(a). For a = 45, width 10 and scale 1, that is 10.
            minXOffset = (float) (Math.sin((90 - fov) * 0.017453292f) * fishSize.x * scale / Math.sin(0.017453292f * fov));
            minYOffset = (float) (Math.sin((90 - distance) * 0.017453292f) * fishSize.y * scale / Math.sin(0.017453292f * distance));
            xOffset = (-focus.x - fishSize.x * 0.5f) * scale * 0.86f;
            yOffset = (-focus.y - fishSize.y * 0.5f) * scale;
        } else {
            // Other kinds get 1.5 times the width allowance, no x shift and a y shift of half the
            // scaled height.
            minXOffset = (float) (Math.sin((90 - fov) * 0.017453292f) * fishSize.x * scale * 1.5 / Math.sin(0.017453292f * fov));
            minYOffset = (float) (Math.sin((90 - distance) * 0.017453292f) * fishSize.y * scale / Math.sin(0.017453292f * distance));
            xOffset = 0;
            yOffset = -fishSize.y * scale * 0.5f;
        }
        return new float[]{Math.max(minXOffset, minYOffset), xOffset, yOffset};
    }
}
