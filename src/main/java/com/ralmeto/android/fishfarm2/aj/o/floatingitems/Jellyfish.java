/*
 * A bobbing jellyfish obstacle with a randomly sized body and four swaying tentacles. The
 * constructor cycles the sprite among three jelly types through a static field, builds one
 * textured quad per tentacle, places two tentacles on each side of centre, and stacks three
 * collision circles down the body. setProgress advances a phase that bobs the body, moves the
 * collision circles with it and turns each tentacle's angle at its own rate. draw renders the
 * tentacles with the arms texture, then sets the body's squash transform and calls super.draw.
 */
package com.ralmeto.android.fishfarm2.aj.o.floatingitems;

import android.opengl.GLES20;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.buffer.ThreeCoordFloatBuffer;
import com.ralmeto.android.fishfarm2.math.Vector2;
import com.ralmeto.android.fishfarm2.render.actor.ObjectType;
import com.ralmeto.android.fishfarm2.render.actor.BaseActor;
import com.ralmeto.android.fishfarm2.gl.shader.VertexAttribute;
import com.ralmeto.android.fishfarm2.gl.shader.ShaderProgram;
import com.ralmeto.android.fishfarm2.gl.shader.ShaderType;
import com.ralmeto.android.fishfarm2.gl.shader.UniformName;

public class Jellyfish extends Obstacle {
    /**
     * Static and shared, advanced by each constructor in the order ccJelly1, ccJelly2, ccJelly3,
     * then back to ccJelly1.
     */
    private static ObjectType nextJellyType = ObjectType.ccJelly1;

    /**
     * Holds per-tentacle sway state. draw feeds angle through sin and multiplies by swing, so the
     * rotation never exceeds swing. base is the attachment point relative to transform, and mesh
     * holds the quad.
     */
    public class Tentacle {
        float angle;
        float swing;
        Vector2 base;

        ThreeCoordFloatBuffer mesh = new ThreeCoordFloatBuffer(4, true);
    }

    private Tentacle tentacle1 = new Tentacle(),
            tentacle2 = new Tentacle(),
            tentacle3 = new Tentacle(),
            tentacle4 = new Tentacle();

    private float phase;
    private float bobAmplitude;

    public Jellyfish(InjectorBase ln, BaseActor type) {
        super(ln, null, nextJellyType, type);
        Vector2 pos = type.getPosition();

        // The side is 20-30% of the actor position's y; for example, y = 400 gives a side between
        // 80 and 120.
        final float d = pos.y * (0.2f + scene.getRandom().nextFloat() * 0.1f);

        setSize(d, d);

        if (nextJellyType == ObjectType.ccJelly1) {
            nextJellyType = ObjectType.ccJelly2;
        } else if (nextJellyType == ObjectType.ccJelly2) {
            nextJellyType = ObjectType.ccJelly3;
        } else {
            nextJellyType = ObjectType.ccJelly1;
        }

        phase = scene.getRandom().nextFloat() * (float) Math.PI * 2;
        // setProgress adds bobAmplitude·dt·sin(phase) to y while phase grows at 4 per unit of dt,
        // so the body swings about ±bobAmplitude/4 around its start.
        bobAmplitude = pos.y * (0.05f + scene.getRandom().nextFloat() * 0.05f);

        // Each tentacle gets its own quarter of the arms texture, with u offsets 0, 0.25, 0.5 and
        // 0.75. buildMesh returns 0, so every base below gets y 0.
        float l1 = buildMesh(tentacle1.mesh, 0);
        float l2 = buildMesh(tentacle2.mesh, 0.25f);
        float l3 = buildMesh(tentacle3.mesh, 0.5f);
        float l4 = buildMesh(tentacle4.mesh, 0.75f);

        // Outer offsets span 22-42% of size.x and inner ones 15-25%, mirrored on the left and
        // right.
        float t1bx = -size.x * (0.22f + scene.getRandom().nextFloat() * 0.20f);
        float t2bx = -size.x * (0.15f + scene.getRandom().nextFloat() * 0.10f);
        float t3bx = size.x * (0.15f + scene.getRandom().nextFloat() * 0.10f);
        float t4bx = size.x * (0.22f + scene.getRandom().nextFloat() * 0.20f);

        // In Java, nextInt() % 2 is -1, 0 or 1, so only even values keep the order. The swap only
        // exchanges inner and outer within a side, so tentacles 1 and 2 always stay left and 3 and
        // 4 stay right.
        if ((scene.getRandom().nextInt() % 2) == 0) {
            tentacle1.base = new Vector2(t1bx, -l1);
            tentacle2.base = new Vector2(t2bx, -l2);
        } else {
            tentacle1.base = new Vector2(t2bx, -l1);
            tentacle2.base = new Vector2(t1bx, -l2);
        }

        if ((scene.getRandom().nextInt() % 2) == 0) {
            tentacle3.base = new Vector2(t3bx, -l3);
            tentacle4.base = new Vector2(t4bx, -l4);
        } else {
            tentacle3.base = new Vector2(t4bx, -l3);
            tentacle4.base = new Vector2(t3bx, -l4);
        }

        tentacle1.angle = scene.getRandom().nextFloat() * (float) Math.PI * 2;
        tentacle1.swing = scene.getRandom().nextFloat() * 0.2f;

        tentacle2.angle = scene.getRandom().nextFloat() * (float) Math.PI * 2;
        tentacle2.swing = scene.getRandom().nextFloat() * 0.2f;

        tentacle3.angle = scene.getRandom().nextFloat() * (float) Math.PI * 2;
        tentacle3.swing = scene.getRandom().nextFloat() * 0.2f;

        tentacle4.angle = scene.getRandom().nextFloat() * (float) Math.PI * 2;
        tentacle4.swing = scene.getRandom().nextFloat() * 0.2f;

        collisionCircles.add(new CollisionCircle(0, 0, size.x * 0.80f));

        CollisionCircle bodyCollision2 = new CollisionCircle(0, -size.y, size.x * 0.40f);
        collisionCircles.add(bodyCollision2);
        // The third circle's centre sits one radius below the second's. For size 100, the circles
        // sit at y 0 (radius 80), -100 (radius 40) and -140 (radius 40).
        collisionCircles.add(new CollisionCircle(0, bodyCollision2.position.y - bodyCollision2.radius, size.x * 0.40f));
    }

    /**
     * Fills mesh with a quad of half-width 30-42% of size.x and length 160-200% of size.y, hanging
     * down from y 0. Each vertex is laid out as x, y, z, u, v, in the order top-left, bottom-left,
     * top-right, bottom-right for the triangle strip in drawTentacle. The 0.005 and 0.24999 insets
     * keep u and v inside the quarter.
     */
    private float buildMesh(ThreeCoordFloatBuffer mesh, float start) {
        float x = size.x * (0.30f + scene.getRandom().nextFloat() * 0.12f);
        float y = size.y * (1.6f + scene.getRandom().nextFloat() * 0.4f);

        // Quad with a quarter of the tentacle texture, starting at the given u offset
        mesh.setFloats(
                -x, 0, 0, start + 0.005f, 0.005f,
                -x, -y, 0, start + 0.005f, 0.995f,
                x, 0, 0, start + 0.24999f, 0.005f,
                x, -y, 0, start + 0.24999f, 0.995f
        );

        return 0.0f;
    }

    private void drawTentacle(Tentacle tentacle, ShaderProgram shader) {
        // Android's Buffer-taking glVertexAttribPointer reads from the buffer's current position,
        // so each seek must come before its pointer call. Both attributes share the per-vertex
        // stride.
        tentacle.mesh.seekToPositionOffset();

        GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_position), ThreeCoordFloatBuffer.positionComponents(), GLES20.GL_FLOAT, false, tentacle.mesh.getBytesPerElement(), tentacle.mesh.getBuffer());
        GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_position));

        tentacle.mesh.seekToTexCoordOffset();

        GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_texCoord0), ThreeCoordFloatBuffer.texCoordComponents(), GLES20.GL_FLOAT, false, tentacle.mesh.getBytesPerElement(), tentacle.mesh.getBuffer());
        GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_texCoord0));

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    @Override
    public void draw() {
        // Premultiplied-alpha blending, applied to the tentacles and the body.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        scene.getGraphics().getTextures().get(ObjectType.ccJellyArms.getSprite()).bind(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE0);

        ShaderProgram shader = scene.getGraphics().getShaders().get(ShaderType.shaderOneTex);
        shader.bind();

        GLES20.glUniformMatrix4fv(shader.getUniformLocation(UniformName.u_projMatrix), 1, false, camera.getTransform().getValues(), 0);
        GLES20.glUniform1i(shader.getUniformLocation(UniformName.u_sampler0), 0);

        camera.applyColor(shader, 1.0f);

        // #1
        modelView.setIdentity();
        modelView.translate(transform.x + tentacle1.base.x, transform.y + tentacle1.base.y, 0);
        modelView.rotate((float) (Math.sin(tentacle1.angle) * tentacle1.swing), 0, 0, 1);
        // sin(phase) - 1 lies in [-2, 0], so this y scale runs from 1 up to 1.12, or 1.14 for the
        // tentacles using 0.07.
        modelView.scale(1.0f, (float) (1.0f - (Math.sin(phase) - 1.0) * 0.06f), 1.0f);

        GLES20.glUniformMatrix4fv(shader.getUniformLocation(UniformName.u_modelViewMatrix), 1, false, modelView.getValues(), 0);

        drawTentacle(tentacle1, shader);

        // #2
        modelView.setIdentity();
        modelView.translate(transform.x + tentacle2.base.x, transform.y + tentacle2.base.y, 0);
        modelView.rotate((float) (Math.sin(tentacle2.angle) * tentacle2.swing), 0, 0, 1);
        modelView.scale(1.0f, (float) (1.0f - (Math.sin(phase) - 1.0) * 0.07f), 1.0f);

        GLES20.glUniformMatrix4fv(shader.getUniformLocation(UniformName.u_modelViewMatrix), 1, false, modelView.getValues(), 0);

        drawTentacle(tentacle2, shader);

        // #3
        modelView.setIdentity();
        modelView.translate(transform.x + tentacle3.base.x, transform.y + tentacle3.base.y, 0);
        modelView.rotate((float) (Math.sin(tentacle3.angle) * tentacle3.swing), 0, 0, 1);
        modelView.scale(1.0f, (float) (1.0f - (Math.sin(phase) - 1.0) * 0.06f), 1.0f);

        GLES20.glUniformMatrix4fv(shader.getUniformLocation(UniformName.u_modelViewMatrix), 1, false, modelView.getValues(), 0);

        drawTentacle(tentacle3, shader);

        // #4
        modelView.setIdentity();
        modelView.translate(transform.x + tentacle4.base.x, transform.y + tentacle4.base.y, 0);
        modelView.rotate((float) (Math.sin(tentacle4.angle) * tentacle4.swing), 0, 0, 1);
        modelView.scale(1.0f, (float) (1.0f - (Math.sin(phase) - 1.0) * 0.07f), 1.0f);

        GLES20.glUniformMatrix4fv(shader.getUniformLocation(UniformName.u_modelViewMatrix), 1, false, modelView.getValues(), 0);

        drawTentacle(tentacle4, shader);

        // Body
        modelView.setIdentity();
        modelView.translate(transform.x, transform.y, 0);
        // The body's y scale runs from 0.82 at sin(phase) = -1 up to 1, shrinking while the
        // tentacles stretch. modelView holds this transform when super.draw is called, after all
        // tentacles are drawn.
        modelView.scale(1.0f, (float) (1.0f + (Math.sin(phase) - 1.0) * 0.09f), 1.0f);

        super.draw();
    }

    @Override
    public void setProgress(float dt) {
        phase += dt * 4;

        transform.y += bobAmplitude * dt * Math.sin(phase);

        final int cnt = collisionCircles.size();
        CollisionCircle collisionCircle;

        for (int index = 0; index < cnt; index++) {
            collisionCircle = collisionCircles.get(index);
            // Recomputed every step because this method moves transform.y.
            collisionCircle.worldPosition.x = collisionCircle.position.x + transform.x;
            collisionCircle.worldPosition.y = collisionCircle.position.y + transform.y;
        }

        // Different rates keep the four tentacles from swaying in step.
        tentacle1.angle += dt * 2;
        tentacle2.angle += dt * 1.5f;
        tentacle3.angle += dt * 2.5f;
        tentacle4.angle += dt * 1.3f;
    }
}
