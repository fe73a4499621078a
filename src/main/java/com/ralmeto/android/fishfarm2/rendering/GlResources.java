/*
 * Thin layer over GLES20 for the renderer. It creates and deletes textures, buffers, framebuffers
 * and renderbuffers through one shared one-element scratch array, and counts only buffer creations
 * and deletions. It also multiplies a perspective projection into a matrix, turns bitmaps into
 * textures with fallbacks when memory runs short, and sets the viewport to the main screen. A
 * separate active flag is switched by enable and disable. Most of the remaining methods forward
 * under other names to these.
 */
package com.ralmeto.android.fishfarm2.rendering;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.math.IdentityMatrix4;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;

/*
 * Some common functions for manipulating GL.
 */
public class GlResources {

    /**
     * Only genBuffer and deleteBuffer move these counters, so liveBufferCount ignores textures and
     * framebuffers; 5 created and 2 deleted gives 3.
     */
    private int buffersCreated = 0;
    private int buffersDeleted = 0;

    public int liveBufferCount() {
        return buffersCreated - buffersDeleted;
    }

    /**
     * Set only by enable and disable (also reached through i and h) and read by isActive and
     * getErrorFlag; no GL call here checks it.
     */
    private boolean active;

    public boolean isActive() {
        return active;
    }

    public void setPerspective(IdentityMatrix4 src, float fovy, float aspect, float near, float far) {
        // fovy is the full vertical angle in degrees, so fovy / 360 * PI is half of it in radians.
        // With fovy 90 and near 1, top is tan(45°) = 1 and bottom is -1; with aspect 1.5, left is
        // -1.5 and right is 1.5.
        float top = (float) (Math.tan(fovy / 360 * (float) Math.PI) * near);
        float bottom = -top;
        float left = bottom * aspect;
        float right = top * aspect;

        setFrustum(src, left, right, bottom, top, near, far);
    }

    public void setFrustum(IdentityMatrix4 src, float left, float right, float bottom, float top, float near, float far) {
        float a = right - left;
        float b = top - bottom;
        float c = far - near;
        // A non-positive near or far, or an empty or inverted extent, leaves src unchanged and
        // reports nothing.
        if (near <= 0 || far <= 0) {
        } else if (a <= 0 || b <= 0 || c <= 0) {
        } else {
            // Standard frustum values in column-major order: the x and y offsets sit in the third
            // column and the -1 that produces w in the third row of the bottom row's place.
            IdentityMatrix4 temp = new IdentityMatrix4(new float[] { 2 * near / a, 0, 0, 0, 0, 2 * near / b, 0, 0,
                    (right + left) / a, (top + bottom) / b, -(near + far) / c, -1, 0, 0, -2 * near * far / c, 0 });
            src.multiply(temp, src);
        }
    }

    /**
     * Scales src to a size-by-size square and uploads it, with info used as both min and mag
     * filter. On failure it collects garbage and retries, then tries half and quarter size (at
     * least 1 pixel), telling the memory manager before each smaller try when an activity injector
     * exists. A blank 1×1 bitmap is the last resort, and also what a null src gets. For size 256
     * the tries are 256, 256, 128 and 64.
     */
    public int loadTexture(InjectorBase gameContext, Bitmap src, int size, int info) {
        Bitmap bitmap = null;

        if (src != null) {
            try {
                bitmap = Bitmap.createScaledBitmap(src, size, size, true);
            } catch (Throwable e) {
                System.gc();
                try {
                    bitmap = Bitmap.createScaledBitmap(src, size, size, true);
                } catch (OutOfMemoryError oome) {
                    try {
                        if (gameContext.hasActivityInjector())
                            gameContext.getActivityInjector().getMemoryManager().onOutOfMemory();
                        bitmap = Bitmap.createScaledBitmap(src, Math.max(1, size / 2), Math.max(1, size / 2), true);
                    } catch (OutOfMemoryError oome2) {
                        try {
                            if (gameContext.hasActivityInjector())
                                gameContext.getActivityInjector().getMemoryManager().onOutOfMemory();
                            bitmap = Bitmap.createScaledBitmap(src, Math.max(1, size / 4), Math.max(1, size / 4), true);
                        } catch (OutOfMemoryError oome3) {
                            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                        }

                    }
                }

            }
        } else {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        int texture = genTexture();
        uploadBitmap(texture, bitmap, info);

        // GL keeps its own copy after texImage2D, so the scaled copy can be recycled; when scaling
        // hands back src itself, the caller's bitmap is left alone.
        if (bitmap != src) {
            ViewUtils.recycleBitmap(bitmap);
        }
        return texture;
    }

    /**
     * Leaves the texture bound to GL_TEXTURE_2D and fills only mip level 0.
     */
    public void uploadBitmap(int texture, Bitmap bitmap, int info) {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, info);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, info);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
    }

    /**
     * Out-parameter shared by every gen, delete and query call, so each result must be read before
     * the next such call.
     */
    int[] scratch = new int[1];

    public int genTexture() {
        GLES20.glGenTextures(1, scratch, 0);
        return scratch[0];
    }

    public int genBuffer() {
        buffersCreated += 1;
        GLES20.glGenBuffers(1, scratch, 0);
        return scratch[0];
    }

    public int genFramebuffer() {

        GLES20.glGenFramebuffers(1, scratch, 0);
        return scratch[0];
    }

    public int genRenderbuffer() {
        GLES20.glGenRenderbuffers(1, scratch, 0);
        return scratch[0];
    }

    public void deleteRenderbuffer(int renderbuffer) {
        // Writing the id into scratch overwrites whatever an earlier gen call returned there.
        scratch[0] = renderbuffer;
        GLES20.glDeleteRenderbuffers(1, scratch, 0);
    }

    public void deleteFramebuffer(int framebuffer) {
        scratch[0] = framebuffer;
        GLES20.glDeleteFramebuffers(1, scratch, 0);
    }

    public void deleteBuffer(int buffer) {
        buffersDeleted += 1;
        scratch[0] = buffer;
        GLES20.glDeleteBuffers(1, scratch, 0);
    }

    public void deleteTexture(int texture) {
        scratch[0] = texture;
        GLES20.glDeleteTextures(1, scratch, 0);
    }

    public void bindBuffer(int arg, int target) {
        GLES20.glBindBuffer(target, arg);
    }

    public void bindTexture(int target, int arg) {
        GLES20.glBindTexture(target, arg);
    }

    public int getFramebufferBinding() {
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, scratch, 0);
        return scratch[0];
    }

    public void bindFramebuffer(int arg) {
        GLES20.glBindFramebuffer(36160, arg);
    }

    public void bindRenderbuffer(int arg) {
        GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, arg);
    }

    /*
     * The callers name the same GL helpers in their own words.
     */
    public int generateTexture() {
        return genTexture();
    }

    public int generateBuffer() {
        return genBuffer();
    }

    public int createFramebuffer() {
        return genFramebuffer();
    }

    public int createRenderbuffer() {
        return genRenderbuffer();
    }

    public int getBoundFramebuffer() {
        return getFramebufferBinding();
    }

    public void frustum(IdentityMatrix4 src, float fovy, float aspect, float near, float far) {
        setPerspective(src, fovy, aspect, near, far);
    }

    /**
     * The GL error left by the last call.
     */
    public int getErrorCode() {
        return GLES20.glGetError();
    }

    /**
     * Whether GL work is allowed at the moment (see enable/disable).
     */
    public boolean getErrorFlag() {
        return isActive();
    }

    public int nextId() {
        return genTexture();
    }

    public void upload(int texture, Bitmap bitmap, int info) {
        uploadBitmap(texture, bitmap, info);
    }

    public Bitmap createBitmap(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Eases a sine value: [-1, 1] onto [0, 1].
     */
    public float ease(double d) {
        return normalize(d);
    }

    public void restoreViewport(InjectorBase gameContext) {
        setViewport(gameContext);
    }

    public void restore(InjectorBase gameContext) {
        setViewport(gameContext);
    }

    public void setViewport(InjectorBase gameContext) {

        // Reads the screen size on every call, so it follows a resized screen.
        GLES20.glViewport(0, 0, gameContext.getMainScreenHolder().getScreen().getWidth(), gameContext
                .getMainScreenHolder().getScreen().getHeight());
    }

    /**
     * Maps -1 to 0, 0 to 0.5 and 1 to 1, with no clamping: 3 gives 2.
     */
    public float normalize(double d) {
        return (float) ((1 + d) * 0.5);
    }

    public void i() {
        enable();
    }

    public void h() {
        disable();
    }

    public void j() {
        release();
    }

    public void enable() {
        active = true;
    }

    public void disable() {
        active = false;
    }

    public void release() {

    }

}
