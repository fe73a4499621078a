/*
 * Renders thumbnails off screen and delivers them as composed bitmaps. begin lazily builds a
 * framebuffer with a colour renderbuffer and a 16-bit depth renderbuffer at the current size,
 * binds it and saves the caller's framebuffer. Every draw method ends in drawQuad, which draws a
 * source texture through the thumb mask shader, reads the pixels back, restores the saved
 * framebuffer and passes the pixels to composeAndDeliver, either at once or through a main-thread
 * task. loadThumbSize should run before the first draw, because the quad, projection and mask
 * texture are sized once and cached. update frees the framebuffer objects and mask after the
 * thumbnail cache period.
 */
package com.ralmeto.android.fishfarm2.thumbnail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.rendering.UpdateMode;
import com.ralmeto.android.fishfarm2.buffer.ShortBufferData;
import com.ralmeto.android.fishfarm2.buffer.ThreeCoordFloatBuffer;
import com.ralmeto.android.fishfarm2.rendering.cache.CachePeriod;
import com.ralmeto.android.fishfarm2.math.IdentityMatrix4;
import com.ralmeto.android.fishfarm2.gl.shader.ShaderProgram;
import com.ralmeto.android.fishfarm2.gl.shader.ShaderType;
import com.ralmeto.android.fishfarm2.gl.shader.UniformName;
import com.ralmeto.android.fishfarm2.gl.shader.VertexAttribute;
import com.ralmeto.android.fishfarm2.aj.texture.GlTexture;
import com.ralmeto.android.fishfarm2.settings.SettingItem;
import com.ralmeto.android.fishfarm2.ui.bitmapcache.ImageKey;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;

public class ThumbnailRenderer implements Lifecycle {

	private ThreeCoordFloatBuffer quadMesh;
	private ShortBufferData indexBuffer;
	/**
	 * Thumbnail size in pixels; it starts at 1x1 and only loadThumbSize replaces it, with a
	 * nonzero egg image size, so the divisor in getAspectRatio is never zero.
	 */
	private Point size = new Point(1, 1);
	/**
	 * Holds the id from createFramebuffer, which begin binds as the render target; 0 means none.
	 */
	private int colorTextureId;
	/**
	 * Size value passed to createTexture for read-back and caller textures, set by loadThumbSize
	 * from computeTextureSize.
	 */
	private int textureLevel = 1;
	/**
	 * Holds the colour renderbuffer attached to the framebuffer.
	 */
	private int framebufferId;
	private int depthRenderbufferId;
	/**
	 * Framebuffer bound before begin; drawQuad rebinds it after reading the pixels back.
	 */
	private int previousFramebuffer;
	private int maskTextureId;

	/**
	 * Set only when the framebuffer checks complete, so an incomplete build is retried on the next
	 * begin.
	 */
	private boolean initialized;
	private IdentityMatrix4 projection = new IdentityMatrix4();
	/**
	 * Creation time of the framebuffer objects; update frees them once it falls a cache period
	 * behind.
	 */
	private long initTime;
	/**
	 * Creation time of the mask texture, aged in update the same way.
	 */
	private long maskTime;
	private InjectorBase context;

	public ThumbnailRenderer(InjectorBase context) {
		this.context = context;
	}

	/**
	 * Reads the configured thumbnail cache period from the setting store; update uses its
	 * duration.
	 */
	private CachePeriod getThumbnailCache() {
		return (CachePeriod) context.getResourceLoader().getConfig().getSettingStore()
				.get(SettingItem.openGlThumbnailCache).getValue();
	}

	public void begin() {
		initFramebuffer();
		// Read after initFramebuffer has put the caller's binding back, so this saves the caller's
		// framebuffer.
		previousFramebuffer = context.getNavigator().getTextureManager().getBoundFramebuffer();
		context.getNavigator().getTextureManager().bindFramebuffer(colorTextureId);
		GLES20.glViewport(0, 0, size.x, size.y);
		// Depth writes are enabled here so the depth clear in drawQuad takes effect; drawQuad
		// turns them off after clearing.
		GLES20.glDepthMask(true);
	}

	/**
	 * Doubles the highest power of two in the larger side, capped at 512: 100x80 gives 64, then
	 * 128; an exact 128 gives 256; 300 gives 512; 600 gives 1024, capped to 512.
	 */
	private int computeTextureSize() {
		return Math.min(Integer.highestOneBit(Math.max(size.x, size.y)) << 1,
				512);
	}

	/**
	 * Reads the currently bound framebuffer at thumbnail size, uploads it as a temporary texture,
	 * recycles the bitmap once uploaded, runs the texture through the mask and then deletes it.
	 */
	public void renderAndCallback(ThumbnailCallback callback) {
		Bitmap bitmap = context.getNavigator().getPixelReader().readBitmap(size.x, size.y);
		int textureId = context.getNavigator().getTextureManager().createTexture(context, bitmap, textureLevel,
				GLES20.GL_LINEAR);
		ViewUtils.recycleBitmap(bitmap);
		drawTextureId(textureId, callback);
		context.getNavigator().getTextureManager().deleteTexture(textureId);
	}

	/**
	 * The caller's bitmap is only uploaded, not recycled, so the caller keeps ownership of it.
	 */
	public void renderBitmapTo(ThumbnailCallback callback, Bitmap bitmap) {
		int textureId = context.getNavigator().getTextureManager().createTexture(context, bitmap, textureLevel,
				GLES20.GL_LINEAR);
		drawTextureId(textureId, callback);
		context.getNavigator().getTextureManager().deleteTexture(textureId);
	}

	public void render(GlTexture texture, ThumbnailCallback callback) {
		drawTexture(texture, callback);
	}

	/**
	 * The id argument is 0 because drawQuad uses the texture object whenever one is given.
	 */
	public void drawTexture(GlTexture texture, ThumbnailCallback callback) {
		drawQuad(texture, 0, callback);
	}

	public void drawTextureId(int textureId, ThumbnailCallback callback) {
		drawQuad(null, textureId, callback);
	}

	private void drawQuad(GlTexture texture, int textureId,
			ThumbnailCallback callback) {
		// Builds the quad and projection on first use from the current size.
		initGeometry();
		ShaderProgram shader = context.getNavigator().getShaderManager()
				.getProgram(ShaderType.shaderThumbMask);
		GLES20.glClearColor(0, 0, 0, 0);
		GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_COLOR_BUFFER_BIT);
		shader.bind();
		// Depth writes go off after the clear, so the quad leaves the depth buffer untouched.
		GLES20.glDepthMask(false);
		GLES20.glUniformMatrix4fv(
				shader.getUniformLocation(UniformName.u_modelViewMatrix), 1,
				false, IdentityMatrix4.getInstance().getValues(), 0);
		// With blending off, the shader output, alpha included, replaces the cleared pixels as it
		// is.
		GLES20.glDisable(GLES20.GL_BLEND);
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		// Either a texture object or a raw texture id is drawn
		if (texture == null)
			context.getNavigator().getTextureManager()
					.bindTexture(GLES20.GL_TEXTURE_2D, textureId);
		else
			texture.bind(GLES20.GL_TEXTURE_2D);
		// Unit 1 carries the mask, created lazily on the first draw; the sampler uniforms below
		// tie u_sampler0 to unit 0 and u_sampler1 to unit 1.
		GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
		context.getNavigator().getTextureManager()
				.bindTexture(GLES20.GL_TEXTURE_2D, getMaskTextureId());
		GLES20.glUniformMatrix4fv(
				shader.getUniformLocation(UniformName.u_projMatrix), 1, false,
				projection.getValues(), 0);
		GLES20.glUniform1i(shader.getUniformLocation(UniformName.u_sampler0), 0);
		GLES20.glUniform1i(shader.getUniformLocation(UniformName.u_sampler1), 1);
		// Both attributes read the same interleaved buffer with stride getBytesPerElement,
		// starting at the position and texture coordinate offsets respectively.
		quadMesh.seekToPositionOffset();
		GLES20.glVertexAttribPointer(
				shader.getAttribLocation(VertexAttribute.a_position),
				ThreeCoordFloatBuffer.positionComponents(),
				GLES20.GL_FLOAT,
				false,
				quadMesh.getBytesPerElement(),
				quadMesh.getFloatBuffer());
		GLES20.glEnableVertexAttribArray(shader
				.getAttribLocation(VertexAttribute.a_position));
		quadMesh.seekToTexCoordOffset();
		GLES20.glVertexAttribPointer(
				shader.getAttribLocation(VertexAttribute.a_texCoord0),
				ThreeCoordFloatBuffer.texCoordComponents(),
				GLES20.GL_FLOAT,
				false,
				quadMesh.getBytesPerElement(),
				quadMesh.getFloatBuffer());
		GLES20.glEnableVertexAttribArray(shader
				.getAttribLocation(VertexAttribute.a_texCoord0));
		GLES20.glDrawElements(GLES20.GL_TRIANGLE_STRIP, 4,
				GLES20.GL_UNSIGNED_SHORT, indexBuffer.getShortBuffer());
		// Pixels are read while the thumbnail framebuffer is still bound, before the caller's
		// framebuffer is restored below.
		Bitmap bitmap = context.getNavigator().getPixelReader().readBitmap(size.x, size.y);
		// Compose right away when the callback is ready, otherwise defer to a task
		if (callback.isReady()) {
			composeAndDeliver(callback, bitmap);
		} else {
			// The task takes ownership of the bitmap and calls composeAndDeliver when it runs.
			ThumbnailCompletion completion = new ThumbnailCompletion(this, context,
					callback, bitmap);
			context.getInventory().runOnMainThread(false, completion);
		}
		// Restores the framebuffer saved by begin and the texture manager state, whichever way the
		// pixels are delivered.
		context.getNavigator().getTextureManager().bindFramebuffer(previousFramebuffer);
		context.getNavigator().getTextureManager().restoreState(context);

	}

	/**
	 * Consumes bitmap, recycling it on success and on the final allocation failure. The cached
	 * back and bubbles images are acquired here and released on both paths; either may be null and
	 * is then skipped, and without a back image the result uses ARGB_8888.
	 */
	final void composeAndDeliver(ThumbnailCallback callback, Bitmap bitmap) {
		ImageKey threeBubblesKey = new ImageKey(R.drawable.threebubbles,
				context.getMainScreenHolder().getImageScale());
		Bitmap threeBubblesBitmap = context.getActivityInjector().getBitmapCache()
				.acquire(threeBubblesKey);
		ImageKey backBitmapKey = getBackKey();
		Bitmap backBitmap = context.getActivityInjector().getBitmapCache()
				.acquire(backBitmapKey);
		Bitmap finalBitmap;
		try {
			finalBitmap = Bitmap
					.createBitmap(
							size.x,
							size.y,
							backBitmap == null ? Bitmap.Config.ARGB_8888
									: backBitmap.getConfig());
		} catch (OutOfMemoryError e1) {
			// Second attempt after asking the runtime to collect garbage.
			try {
				System.gc();
				finalBitmap = Bitmap
						.createBitmap(
								size.x,
								size.y,
								backBitmap == null ? Bitmap.Config.ARGB_8888
										: backBitmap.getConfig());
			} catch (OutOfMemoryError e2) {
				// Last resort: free memory and fall back to a smaller pixel format
				System.gc();
				if (context.hasActivityInjector())
					context.getActivityInjector().getMemoryManager()
							.onOutOfMemory();
				// ARGB_4444 needs two bytes per pixel against four for ARGB_8888.
				try {
					finalBitmap = Bitmap.createBitmap(size.x, size.y,
							Bitmap.Config.ARGB_4444);
				} catch (OutOfMemoryError e3) {
					// Before rethrowing, both cache entries are released and the read-back bitmap
					// is recycled.
					context.getActivityInjector().getBitmapCache()
							.release(threeBubblesKey);
					context.getActivityInjector().getBitmapCache()
							.release(backBitmapKey);
					ViewUtils.recycleBitmap(bitmap);
					throw e3;
				}
			}
		}
		// scaleDimension yields an anchor point from the integer resources and the thumbnail width
		// and height; subtracting the bubbles image size makes that point its bottom-right corner.
		int bubblesLeft = ViewUtils.scaleDimension(context,
				R.integer.rel_spa_control_thumb_bubbles_left,
				size.x);
		if (threeBubblesBitmap != null)
			bubblesLeft -= threeBubblesBitmap.getWidth();
		int bubblesTop = ViewUtils.scaleDimension(context,
				R.integer.rel_spa_control_thumb_bubbles_top,
				size.y);
		if (threeBubblesBitmap != null)
			bubblesTop -= threeBubblesBitmap.getHeight();
		// Layers the back image, the masked thumbnail, then the bubbles, each drawn over the
		// earlier ones.
		Canvas canvas = new Canvas(finalBitmap);
		if (backBitmap != null)
			canvas.drawBitmap(backBitmap, 0, 0, null);
		canvas.drawBitmap(bitmap, 0, 0, null);
		if (threeBubblesBitmap != null)
			canvas.drawBitmap(threeBubblesBitmap, bubblesLeft, bubblesTop, null);
		context.getActivityInjector().getBitmapCache()
				.release(threeBubblesKey);
		context.getActivityInjector().getBitmapCache()
				.release(backBitmapKey);
		ViewUtils.recycleBitmap(bitmap);
		// The callback receives the new bitmap; nothing here recycles it.
		callback.onThumbnail(finalBitmap);
	}

	/**
	 * Built only while quadMesh is null, so a later size change keeps the old quad and projection.
	 */
	private void initGeometry() {
		if (quadMesh == null) {
			// Indices 1, 2, 0, 3 order the corners (0,0), (w,0), (0,h), (w,h) for the four-index
			// triangle strip.
			indexBuffer = new ShortBufferData(4, true, (short) 1, (short) 2,
					(short) 0, (short) 3);
			quadMesh = new ThreeCoordFloatBuffer(4, true);
			// Five floats per vertex: corners (0,h), (0,0), (w,0), (w,h) at z 0 with texture
			// coordinates (0,0), (0,1), (1,1), (1,0), so texture row 0 lands on the top edge y=h.
			quadMesh.setFloats(
					0,
					size.y,
					0,
					0,
					0,
					0,
					0,
					0,
					0,
					1,
					size.x,
					0,
					0,
					1,
					1,
					size.x,
					size.y,
					0,
					1,
					0);
			projection.setIdentity();
			// Maps x 0..w and y 0..h onto the viewport begin sets to the same size, so vertex
			// units are pixels.
			projection.ortho(0, size.x, 0, size.y, -100, 100);
		}
	}

	private void initFramebuffer() {
		if (!initialized) {
			// Deletes any objects left by an earlier attempt that did not complete.
			releaseResources(UpdateMode.full);
			// Stamps this build for update, even if the build ends incomplete.
			initTime = context.getNavigator().getCurrentTime();
			// Saved locally and rebound at the end, so the call leaves the binding unchanged.
			int prevFramebuffer = context.getNavigator().getTextureManager().getBoundFramebuffer();
			colorTextureId = context.getNavigator().getTextureManager().createFramebuffer();
			context.getNavigator().getTextureManager().bindFramebuffer(colorTextureId);
			framebufferId = context.getNavigator().getTextureManager().createRenderbuffer();
			context.getNavigator().getTextureManager().bindRenderbuffer(framebufferId);
			// Prefer RGBA8 and fall back to RGBA4 where it is not supported
			GLES20.glRenderbufferStorage(
					GLES20.GL_RENDERBUFFER,
					GLES11Ext.GL_RGBA8_OES,
					size.x,
					size.y);
			// An error flag after the RGBA8 storage call switches to RGBA4 storage; a further
			// error is only logged.
			if (GLES20.glGetError() != GLES20.GL_NO_ERROR) {
				GLES20.glRenderbufferStorage(
						GLES20.GL_RENDERBUFFER,
						GLES20.GL_RGBA4,
						size.x,
						size.y);
				context.getActivityInjector().getLogger()
						.debug("failed to make complete ThumbTexRenderbufferStorage using GL_RGBA8_OES, appying fallback");
				if (GLES20.glGetError() != GLES20.GL_NO_ERROR) {
					context.getActivityInjector().getLogger()
							.debug("failed to make complete ThumbTexRenderbufferStorage using GL_RGBA4, ignoring");
				}
			}
			GLES20.glFramebufferRenderbuffer(
					GLES20.GL_FRAMEBUFFER,
					GLES20.GL_COLOR_ATTACHMENT0,
					GLES20.GL_RENDERBUFFER,
					framebufferId);
			// A framebuffer still incomplete with the attached storage gets RGBA4 storage and is
			// reattached as a second try.
			if (GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER) != GLES20.GL_FRAMEBUFFER_COMPLETE) {
				context.getActivityInjector().getLogger()
						.debug("failed to make complete ThumbTexFramebufferRenderbuffer using GL_RGBA8_OES, appying fallback");
				GLES20.glRenderbufferStorage(
						GLES20.GL_RENDERBUFFER,
						GLES20.GL_RGBA4,
						size.x,
						size.y);
				GLES20.glFramebufferRenderbuffer(
						GLES20.GL_FRAMEBUFFER,
						GLES20.GL_COLOR_ATTACHMENT0,
						GLES20.GL_RENDERBUFFER,
						framebufferId);
				if (GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER) != GLES20.GL_FRAMEBUFFER_COMPLETE) {
					context.getActivityInjector().getLogger()
							.debug("failed to make complete ThumbTexFramebufferRenderbuffer using GL_RGBA4, ignoring");
				}
			}
			depthRenderbufferId = context.getNavigator().getTextureManager().createRenderbuffer();
			context.getNavigator().getTextureManager().bindRenderbuffer(depthRenderbufferId);
			GLES20.glRenderbufferStorage(
					GLES20.GL_RENDERBUFFER,
					GLES20.GL_DEPTH_COMPONENT16,
					size.x,
					size.y);
			GLES20.glFramebufferRenderbuffer(
					GLES20.GL_FRAMEBUFFER,
					GLES20.GL_DEPTH_ATTACHMENT,
					GLES20.GL_RENDERBUFFER,
					depthRenderbufferId);

			// On an incomplete status initialized stays false and the objects remain until the
			// next begin, whose releaseResources call deletes them.
			int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
			if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
				context.getActivityInjector()
						.getLogger()
						.debug(String
								.format("failed to make complete ThumbTexFramebuffer object %d",
										status));
			} else {
				initialized = true;
			}

			context.getNavigator().getTextureManager().bindFramebuffer(prevFramebuffer);

		}
	}

	private ImageKey getBackKey() {
		return new ImageKey(
				R.drawable.thumbback,
				context.getMainScreenHolder().getImageScale());
	}

	private ImageKey getEggKey() {
		return new ImageKey(
				R.drawable.eggthumb,
				context.getMainScreenHolder().getImageScale());
	}

	/**
	 * Takes the thumbnail size from the cached egg image; returns false and leaves size and
	 * textureLevel unchanged when the image is missing or has a zero side, and releases the cache
	 * entry either way.
	 */
	public boolean loadThumbSize() {
		boolean result = false;

		ImageKey imageKey = getEggKey();
		Bitmap bitmap = context.getActivityInjector().getBitmapCache()
				.acquire(imageKey);
		if (bitmap != null && bitmap.getWidth() != 0
				&& bitmap.getHeight() != 0) {
			size = new Point(bitmap.getWidth(), bitmap.getHeight());
			textureLevel = computeTextureSize();
			result = true;
		}
		context.getActivityInjector().getBitmapCache()
				.release(imageKey);

		return result;
	}

	/**
	 * Zeroes all three framebuffer ids and clears initialized so the next begin rebuilds; GL
	 * deletion happens only for full or partial modes, and other modes just forget the ids.
	 */
	private void releaseResources(UpdateMode updateMode) {
		// GL objects are only deleted on a full or partial update; otherwise the ids are just dropped
		boolean shouldRelease = updateMode == UpdateMode.full
				|| updateMode == UpdateMode.partial;
		if (framebufferId != 0) {
			if (shouldRelease)
				context.getNavigator().getTextureManager().deleteRenderbuffer(framebufferId);
			framebufferId = 0;
		}
		if (depthRenderbufferId != 0) {
			if (shouldRelease)
				context.getNavigator().getTextureManager().deleteRenderbuffer(depthRenderbufferId);
			depthRenderbufferId = 0;
		}
		if (colorTextureId != 0) {
			if (shouldRelease)
				context.getNavigator().getTextureManager().deleteFramebuffer(colorTextureId);
			colorTextureId = 0;
		}
		initialized = false;
	}

	/**
	 * Same rule for the mask: the id is zeroed so getMaskTextureId recreates it on the next draw.
	 */
	private void releaseMask(UpdateMode updateMode) {
		boolean shouldRelease = updateMode == UpdateMode.full
				|| updateMode == UpdateMode.partial;
		if (maskTextureId != 0) {
			if (shouldRelease)
				context.getNavigator().getTextureManager().deleteTexture(maskTextureId);
			maskTextureId = 0;
		}
	}

	public Point getSize() {
		return size;
	}

	/**
	 * Width over height, for example 120x90 gives 1.333.
	 */
	public float getAspectRatio() {
		return (float) getSize().x / getSize().y;
	}

	@Override
	public void initialize() {
	}

	/**
	 * Both reset and suspend pass goingToBackground, so the ids are dropped without deleting the
	 * GL objects.
	 */
	@Override
	public void reset() {
		releaseResources(UpdateMode.goingToBackground);
		releaseMask(UpdateMode.goingToBackground);
	}

	@Override
	public void suspend() {
		releaseResources(UpdateMode.goingToBackground);
		releaseMask(UpdateMode.goingToBackground);
	}

	@Override
	public void reload() {
	}

	/**
	 * Creates the mask texture on first use from the cached thumbmask image, using
	 * computeTextureSize for the size at that moment, and stamps maskTime; later calls return the
	 * same id.
	 */
	private int getMaskTextureId() {
		if (maskTextureId == 0) {
			int textureSize = computeTextureSize();
			ImageKey imageKey = new ImageKey(R.drawable.thumbmask,
					context.getMainScreenHolder().getImageScale());
			Bitmap maskBitmap = context.getActivityInjector().getBitmapCache()
					.acquire(imageKey);
			maskTextureId = context
					.getNavigator()
					.getTextureManager()
					.createTexture(context, maskBitmap, textureSize, GLES20.GL_LINEAR);
			context.getActivityInjector().getBitmapCache()
					.release(imageKey);
			maskTime = context.getNavigator().getCurrentTime();
		}
		return maskTextureId;
	}

	/**
	 * Frees anything stamped at or before now minus the cache period: with 60 seconds and now at
	 * 1000 the threshold is 940, so objects stamped 940 are freed and 941 stays. Whether GL
	 * objects are deleted still depends on updateMode.
	 */
	public void update(long hotTimeSeconds, UpdateMode updateMode) {
		// Releases GL resources created longer ago than the thumbnail cache period
		long now = hotTimeSeconds;
		long cacheTimeSeconds = getThumbnailCache().getDurationSeconds();
		long frenchTime = now - cacheTimeSeconds;
		if (initTime <= frenchTime) {
			releaseResources(updateMode);
		}
		if (maskTime <= frenchTime) {
			releaseMask(updateMode);
		}
	}

}
