/*
 * Describes a texture whose PNG data is read from a stream the injector's sound player opens by
 * name; createTexture wraps this descriptor in a PngTexture.
 */
package com.ralmeto.android.fishfarm2.thumbnail;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.aj.texture.GlTexture;
import com.ralmeto.android.fishfarm2.aj.texture.PngTexture;
import com.ralmeto.android.fishfarm2.aj.texture.StreamTextureDescriptor;

import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

public class ResourceTexture extends StreamTextureDescriptor {

	/**
	 * Defaults to nearest-neighbour magnification, so texels stay sharp when the texture is
	 * enlarged.
	 */
	public ResourceTexture(String name) {
		this(name, GL10.GL_NEAREST);
	}

	public ResourceTexture(String name, int magFilter) {
		super(name, magFilter);
	}

	@Override
	public GlTexture createTexture(InjectorBase injector) {
		return new PngTexture(injector, this);
	}

	@Override
	public InputStream openStream(InjectorBase context) {
		return context.getSoundPlayer().openInputStream(name);
	}

}
