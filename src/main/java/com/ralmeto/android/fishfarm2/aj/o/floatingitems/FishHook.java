/*
 * A hook obstacle hanging on a vertical line. Each construction alternates between two hook
 * sprites through a static field, sizes the hook from the actor position's y, and records the
 * line's two endpoints in local coordinates. draw renders the sprite through super.draw and then
 * the line with the line shader. collidesWith falls back to testing the fishing line's points
 * against that vertical line when the inherited test fails.
 */
package com.ralmeto.android.fishfarm2.aj.o.floatingitems;

import android.opengl.GLES20;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.buffer.FloatBufferData;
import com.ralmeto.android.fishfarm2.math.Vector2;
import com.ralmeto.android.fishfarm2.render.actor.ObjectType;
import com.ralmeto.android.fishfarm2.render.actor.BaseActor;
import com.ralmeto.android.fishfarm2.gl.shader.VertexAttribute;
import com.ralmeto.android.fishfarm2.gl.shader.ShaderProgram;
import com.ralmeto.android.fishfarm2.gl.shader.ShaderType;
import com.ralmeto.android.fishfarm2.gl.shader.UniformName;

public class FishHook extends Obstacle {
    /**
     * Shared by all instances and flipped by every constructor, so hooks built in sequence
     * alternate ccHook1, ccHook2, ccHook1 and so on.
     */
    private static ObjectType nextHookType = ObjectType.ccHook1;

    private float[] lineEnds = new float[4];
    private FloatBufferData lineBuffer = new FloatBufferData(4, true);
    private float lineWidth;

    public FishHook(InjectorBase ln, BaseActor type) {
        super(ln, null, nextHookType, type);
        Vector2 pos = type.getPosition();

        float w, h;
        if (nextHookType == ObjectType.ccHook1) {
            w = pos.y * 0.07f;
            h = w * 1.43f;
        } else {
            w = pos.y * 0.07f;
            h = w * 1.6f;
        }

        setSize(w, h);

        float hx;
        if (nextHookType == ObjectType.ccHook1) {
            hx = size.x * 0.12f;
            // The toggle comes after super(...) has already used the current type, so it only
            // affects the next hook built.
            nextHookType = ObjectType.ccHook2;
        } else {
            hx = -size.x * 0.20f;
            nextHookType = ObjectType.ccHook1;
        }

        // Line running from the top of the playfield down to the hook
        lineEnds[0] = hx;
        lineEnds[1] = pos.y;

        lineEnds[2] = hx;
        lineEnds[3] = size.y * 0.90f;

        lineBuffer.setFloats(lineEnds);

        // Scales line thickness with screen width relative to 480, never below 1; a width of 1080
        // gives 2.25, while 320 gives 1.
        lineWidth = Math.max(1.0f, scene.getScreen().getResolution().getWidth().x / 480.0f);

        // Two circles, each with radius half of size.x, sit side by side below the origin.
        collisionCircles.add(new CollisionCircle(-size.x * 0.50f, -size.y * 0.57f, size.x * 0.50f));
        collisionCircles.add(new CollisionCircle(size.x * 0.50f, -size.y * 0.57f, size.x * 0.50f));
    }

    @Override
    public void setProgress(float dt) {

    }

    @Override
    public void draw() {
        super.draw();

        ShaderProgram shader = scene.getGraphics().getShaders().get(ShaderType.shaderLine);

        shader.bind();

        GLES20.glLineWidth(lineWidth);

        // Uses modelView as left by super.draw, together with the camera projection.
        GLES20.glUniformMatrix4fv(shader.getUniformLocation(UniformName.u_modelViewMatrix), 1, false, modelView.getValues(), 0);
        GLES20.glUniformMatrix4fv(shader.getUniformLocation(UniformName.u_projMatrix), 1, false, camera.getTransform().getValues(), 0);

        GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_position), 2, GLES20.GL_FLOAT, false, 0, lineBuffer.getBuffer());
        GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_position));

        GLES20.glDrawArrays(GLES20.GL_LINE_STRIP, 0, 2);
    }

    @Override
    protected boolean collidesWith(FishingLine line) {
        if (!super.collidesWith(line)) {
            float y1 = lineEnds[1];
            // y1 is used untranslated, while y2 and x are shifted by transform. A point matches
            // only when it lies strictly between y2 and y1, so nothing matches if y1 <= y2.
            float y2 = lineEnds[3] + transform.y;
            float x = lineEnds[0] + transform.x;
            Vector2 current;

            for (int index = 0; index < line.getVertexCache(); index++) {
                current = line.getSegment(index);
                // A line vertex counts as touching when it is within 2 units horizontally of the
                // hook line's x.
                if (Math.abs(current.x - x) < 2) {
                    if (current.y > y2 && current.y < y1) {
                        return true;
                    }
                }
            }
        } else {
            return true;
        }

        return false;
    }
}
