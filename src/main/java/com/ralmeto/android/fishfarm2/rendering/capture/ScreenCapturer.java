/*
 * Reads the current OpenGL framebuffer into an ARGB bitmap. captureBitmap reads RGBA bytes,
 * repacks each pixel as ARGB, scales colours back up by their alpha and writes rows bottom-up into
 * the bitmap. The byte buffer and int array are pooled by size between captures while caching is
 * enabled; disabling it drops the pools.
 */
package com.ralmeto.android.fishfarm2.rendering.capture;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.util.SparseArray;

import com.ralmeto.android.fishfarm2.buffer.ByteBufferData;

/**
 * A class to capture the OpenGL view and translate it to a bitmap.
 */
public class ScreenCapturer {

	/**
	 * Pools keyed by requested length, so only captures of the same size reuse a buffer.
	 */
	private SparseArray<ByteBufferData> bufferPool = new SparseArray<>();
	private SparseArray<int[]> pixelArrayPool = new SparseArray<>();
	private boolean cacheEnabled;

	private ByteBufferData getBuffer(int length) {
		ByteBufferData result = bufferPool.get(length);
		if (result == null) {
			result = new ByteBufferData(length, false);
			if (cacheEnabled) {
				bufferPool.put(length, result);
			}
		}
		return result;
	}

	private int[] getPixelArray(int length) {
		int[] result = pixelArrayPool.get(length);
		if (result == null) {
			try {
				result = new int[length];
			} catch (OutOfMemoryError e) {
				System.gc();
				result = new int[length];
			}
			if (cacheEnabled) {
				pixelArrayPool.put(length, result);
			}
		}
		return result;
	}

	/**
	 * Set to true if the capture buffers should be cached(or released).
	 * 
	 * @param enable
	 */
	public void setCacheEnabled(boolean enable) {
		cacheEnabled = enable;
		if (!cacheEnabled) {
			clearCache();
		}
	}

	public Bitmap readPixels(int width, int height) {
		return captureBitmap(width, height);
	}

	public Bitmap readBitmap(int width, int height) {
		return captureBitmap(width, height);
	}

	private void clearCache() {
		pixelArrayPool.clear();
		bufferPool.clear();
	}

	/**
	 * Captures the current OpenGL framebuffer as a bitmap.
	 * 
	 * @param width
	 *            of the view
	 * @param height
	 *            of the view
	 * @return a bitmap with the current snapshot of the screen
	 */
	public Bitmap captureBitmap(int width, int height) {
		int numPixels = width * height;

		ByteBufferData byteBuffer;

		try {
			// Four bytes per RGBA pixel, plus one; a 100 by 50 view asks for 20001 bytes.
			byteBuffer = getBuffer(numPixels * 4 + 1);
		} catch (OutOfMemoryError e) {
			// On memory failure the pools are dropped and the allocation is retried once; a second
			// failure propagates.
			clearCache();
			System.gc();
			byteBuffer = getBuffer(numPixels * 4 + 1);
		}

		GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, byteBuffer.getByteBuffer());

		int pixelsBuffer[];
		try {
			pixelsBuffer = getPixelArray(numPixels);
		} catch (OutOfMemoryError e) {
			clearCache();
			System.gc();
			pixelsBuffer = getPixelArray(numPixels);
		}
		// Each int holds one pixel; the shifts below treat its top byte as red and its low byte as
		// alpha.
		byteBuffer.getByteBuffer().asIntBuffer().get(pixelsBuffer);

		for (int i = 0; i < height; ++i) {
			for (int j = 0; j < width; ++j) {
				int index = i * width + j;
				int pixel = pixelsBuffer[index];
				int a = (pixel) & 0xFF;
				int r = (pixel >> 24) & 0xFF;
				int g = (pixel >> 16) & 0xFF;
				int b = (pixel >> 8) & 0xFF;
				// Fully transparent and fully opaque pixels need no scaling and are only repacked
				// as ARGB.
				if (a == 0 || a == 255) {
					pixelsBuffer[index] = (a << 24) | (r << 16) | (g << 8) | b;
					continue;
				} else {
					// Undo premultiplied alpha
					float unit = a / 255.0F;
					// Compound division truncates back to int: with alpha 128 (unit about 0.502),
					// a red of 100 becomes 199; results above 255 are clamped below.
					r /= unit;
					g /= unit;
					b /= unit;
					a = (a << 24);
					if (r > 255) {
						r = 255;
					}
					a |= (r << 16);

					if (g > 255) {
						g = 255;
					}
					a |= (g << 8);

					if (b > 255) {
						b = 255;
					}
					a |= b;
					pixelsBuffer[index] = a;
					continue;
				}
			}
		}

		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		if(result==null) {
			System.gc();
			result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		} 

		// GL rows start at the bottom, so starting at the last row's offset with a stride of
		// -width flips the image; for width 4 and height 3 the first bitmap row comes from index
		// 8.
		result.setPixels(pixelsBuffer, (numPixels - width), -width, 0, 0, width, height);
		return result;
	}

}
