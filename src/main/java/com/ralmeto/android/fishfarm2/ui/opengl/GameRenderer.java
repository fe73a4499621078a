/*
 * Drives the game from GLSurfaceView's render thread: surface creation and size changes go to the
 * navigator and the main screen holder, and each frame is counted, throttled to the navigator's
 * frame rate unless it asks to skip that, then drawn. The limiter and counter are built lazily
 * from the injector, so setInjector has to run before the first callback.
 */
package com.ralmeto.android.fishfarm2.ui.opengl;

import android.opengl.GLSurfaceView;

import com.ralmeto.android.fishfarm2.core.Injectable;
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.framerate.FrameCounter;
import com.ralmeto.android.fishfarm2.framerate.FrameLimiter;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameRenderer implements GLSurfaceView.Renderer, Injectable {

    InjectorBase injector;

    FrameLimiter updater;

    private FrameCounter sceneRenderer;

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        injector.getNavigator().onSurfaceCreated();
        // The splash waits for the surface; the tasks queued on it run now.
        injector.getMainScreenHolder().getDisplay().getSurface().onSurfaceCreated();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // An InjectionException from any step ends this frame quietly; continuous rendering calls
        // onDrawFrame again for the next one.
        try {
            // Counting comes first, so the frame is counted even when a later step throws.
            this.getSceneRenderer().countFrame();
            if (!injector.getNavigator().isFrameLimitSkipped()) {
                getUpdater().throttle(injector.getNavigator().getFrameRate());
            }
            injector.getNavigator().drawFrame();
        } catch (InjectionException e) {
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // The new size is stored before the navigator is told, so its onSurfaceChanged can read
        // it.
        injector.getMainScreenHolder().getScreenSize().setSize(width, height);
        injector.getNavigator().onSurfaceChanged();
    }

    @Override
    public void setInjector(InjectorBase injector) {
        this.injector = injector;
        // getUpdater may create the limiter here from the field set just above; setGame also hands
        // the injector to a limiter made earlier.
        this.getUpdater().setGame(injector);
    }

    private FrameLimiter getUpdater() {
        if (updater == null) {
            updater = new FrameLimiter(this.injector);
        }
        return updater;
    }

    private FrameCounter getSceneRenderer() {
        if (sceneRenderer == null) {
            sceneRenderer = new FrameCounter(this.injector);
        }
        return sceneRenderer;
    }
}
