package com.ralmeto.android.fishfarm2.rendering;

import com.ralmeto.android.fishfarm2.core.GameException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

/**
 * Reports a GL object that could not be created, with the GL error code and whether the GL
 * resources were active.
 */
public class GlErrorReporter {
	private final InjectorBase context;

	public GlErrorReporter(InjectorBase context) {
		this.context = context;
	}

	public void report(int error, boolean active) {
		context.reportError(new GameException("GL error " + error + (active ? "" : " (GL resources inactive)"), "Renderer", "generateBuffer"));
	}
}
