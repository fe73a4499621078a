package standin.gl;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

/**
 * Stand-in for the device's OpenGL ES 2 driver under Robolectric (registered in robolectric.properties).
 * Robolectric already hands out texture, framebuffer, shader and program names; this adds buffer names,
 * so that vertex buffers can be created. Nothing is drawn.
 */
@Implements(GLES20.class)
public class GlStandIn extends ShadowGLES20 {
	private static int bufferCount;

	@Implementation
	protected static void glGenBuffers(int n, int[] buffers, int offset) {
		for (int i = 0; i < n; i++) {
			buffers[offset + i] = ++bufferCount;
		}
	}
}
