package standin.gl;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLSurfaceView;

/**
 * Stand-in for the GL thread of a GLSurfaceView (registered in robolectric.properties). On a device the
 * GL thread draws the frames and runs the queued events between them. Here the frames are drawn on the
 * main thread (GameTestCase.run), so the queued events run there too, in order, between frames, and not
 * on a second thread at the same time.
 */
@Implements(GLSurfaceView.class)
public class GlSurfaceStandIn extends ShadowGLSurfaceView {

	@Implementation
	protected void queueEvent(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
