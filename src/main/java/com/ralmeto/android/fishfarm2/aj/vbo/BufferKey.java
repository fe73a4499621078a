/*
 * Cache key for vertex buffers that also knows how to create the buffer it identifies.
 */
package com.ralmeto.android.fishfarm2.aj.vbo;

import com.ralmeto.android.fishfarm2.rendering.cache.CacheKey;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public abstract class BufferKey implements CacheKey<BufferKey> {

	public abstract VertexBuffer createBuffer(InjectorBase game);
	
}
