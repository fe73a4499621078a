/*
 * A GLSurfaceView for OpenGL ES 2.0 whose setup is split in two: the constructors request the
 * client version and create the renderer, and setInjector gives the renderer its injector, then
 * sets pixel format, config chooser, renderer and continuous rendering and registers the view with
 * the screen holder. Touch events are answered by the navigator's touch handler.
 */
package com.ralmeto.android.fishfarm2.ui.opengl;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ralmeto.android.fishfarm2.core.Injectable;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.rendering.EglConfigChooser;

public class MainGL20SurfaceView extends GLSurfaceView implements Injectable {

    InjectorBase injector;

    GameRenderer renderer;

    public MainGL20SurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MainGL20SurfaceView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // GLSurfaceView needs the client version before setRenderer, which configure calls later.
        this.setEGLContextClientVersion(2);
        renderer = new GameRenderer();
    }

    private void configure() {
        this.getHolder().setFormat(PixelFormat.RGBA_8888);
        this.setEGLConfigChooser(new EglConfigChooser(injector));
        // setRenderer may be called only once per view, so setInjector must not run twice.
        this.setRenderer(renderer);
        this.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

        injector.getMainScreenHolder().getViews().getSurfaceViewHolder().setSurfaceView(this);

        injector.getNavigator();
    }

    @Override
    public void setInjector(InjectorBase injector) {
        this.injector = injector;
        // The renderer gets its injector before setRenderer starts the render thread in configure.
        renderer.setInjector(this.injector);
        configure();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return injector.getNavigator().getTouchHandler().onTouchEvent(e);
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        } catch (Throwable t) {
            // Errors during detach are ignored.
        }
    }
}
