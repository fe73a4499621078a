/*
 * A retained texture whose load builds a framebuffer with a square size by size texture as its
 * color attachment, so it can be rendered into. It first tries an RGB texture and switches to RGBA
 * if the framebuffer is not complete; if that fails too, it reports a GameException and returns
 * false. The framebuffer bound before the call is saved and bound again afterwards, so the
 * caller's binding is unchanged. Work happens only while retainedId is 0; later calls return true
 * at once.
 */
package com.ralmeto.android.fishfarm2.render.bottom;

import android.opengl.GLES20;

import com.ralmeto.android.fishfarm2.core.GameException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.aj.texture.RetainedTexture;

public class FrameBufferTexture extends RetainedTexture {

	private int size;
	private final InjectorBase injector;

	public FrameBufferTexture(InjectorBase injector, int size) {
		super(injector);
		this.injector = injector;
		this.size = size;
	}

	@Override
	protected boolean load() {
		boolean result = true;
		if (retainedId == 0) {

			// make frame buffer
			int curFB = injector.getNavigator().getGlState().getBoundFramebuffer();

			retainedId = injector.getNavigator().getGlState().genFramebuffer();
			injector.getNavigator().getGlState().bindFramebuffer(retainedId);

			textureId = injector.getNavigator().getGlState().genTexture();

			injector.getNavigator().getGlState().bindTexture(GLES20.GL_TEXTURE_2D, textureId);

			// filter the image
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);

			// Null data allocates storage without uploading any pixels.
			GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGB, size, size, 0, GLES20.GL_RGB, GLES20.GL_UNSIGNED_BYTE, null);

			GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId, 0);

			// check that the frame buffer is complete on this device, else fall back to RGBA
			if (GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER) != GLES20.GL_FRAMEBUFFER_COMPLETE) {

				GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, size, size, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);

				GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId, 0);

				int res = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
				if (res != GLES20.GL_FRAMEBUFFER_COMPLETE) {
					// result becomes false, but retainedId stays set, so a later load skips
					// creation and returns true.
					injector.reportError(new GameException(String.format("Failed to make complete framebuffer object: %d", res), "FrameBufferBoundTextureGravel", "_reload"));
					result = false;
				}
			}

			// reset our frame buffer selection
			injector.getNavigator().getGlState().bindFramebuffer(curFB);
		}
		return result;
	}
}
