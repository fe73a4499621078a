/*
 * Caches vertex buffers by key on top of the generic cache, loading missing entries through the
 * key's createBuffer and freeing entries through the buffer's release. Kind-based lookups go
 * through one shared field key per kind, so every caller that asks for a kind reaches the same
 * cache entry. Lookups made with only a key and a mode use the time last given to setTime, which
 * is 0 until setTime is called.
 */
package com.ralmeto.android.fishfarm2.aj.vbo;

import com.ralmeto.android.fishfarm2.rendering.UpdateMode;
import com.ralmeto.android.fishfarm2.rendering.cache.AbstractCache;
import com.ralmeto.android.fishfarm2.rendering.cache.CacheEntry;
import com.ralmeto.android.fishfarm2.rendering.cache.CacheMode;
import com.ralmeto.android.fishfarm2.rendering.cache.CachePeriod;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.settings.SettingItem;
import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.buffer.AbstractBuffer;
import com.ralmeto.android.fishfarm2.meshcache.MeshType;

import java.util.Hashtable;

public class VboCache extends AbstractCache<BufferKey, VertexBuffer> implements Lifecycle {

	private long time;
	
	private Hashtable<BufferKind, BufferKey> buffers;
	
	public VboCache(InjectorBase game) {
		super(game);
		buffers = new Hashtable<BufferKind, BufferKey>();
	}

	public void setTime(long time) {
		this.time = time;
	}
	
	@Override
	public VertexBuffer getWithMode(BufferKey key, CacheMode mode) {
		return getWithMode(key, mode, time);
	}

	@Override
	public void initialize() {
	}

	@Override
	public void reset() {
		super.trimAll(UpdateMode.goingToBackground);
	}

	@Override
	public void suspend() {
		super.flushAll(UpdateMode.goingToBackground);
	}

	@Override
	public void reload() {
	}

	@Override
	protected void release(CacheEntry<VertexBuffer> entry, UpdateMode mode) {
		entry.value.release(mode);
	}

	@Override
	protected VertexBuffer load(BufferKey key) {
		// A missing entry is built by its own key: a field key builds by kind and an object key
		// builds by index.
		return key.createBuffer(context);
	}

	@Override
	protected CachePeriod getPeriod() {
		// The eviction period comes from the VBO cache graphics setting, whose value must be a
		// CachePeriod or the cast throws.
		return (CachePeriod) context.getResourceLoader().getOptions().getGraphicsOptions().getSetting(SettingItem.openGlVboCache).getValue();
	}
	
	/**
	 * Creates one field key per kind on first use and stores it, so later lookups reuse that key
	 * object; Hashtable throws on a null kind.
	 */
	private BufferKey keyFor(BufferKind kind) {
		BufferKey result = buffers.get(kind);
		if (result==null) {
			result = new FieldKey(kind);
			buffers.put(kind, result);
		}
		return result;
	}
	
	public VertexBuffer getBuffer(BufferKind kind) {
		BufferKey key = keyFor(kind);
		return this.get(key);
	}
	
	public void setBuffer(BufferKind kind, VertexBuffer buffer) {
		BufferKey key = keyFor(kind);
		this.put(key, buffer);
	}

	public VertexBuffer get(BufferKind kind) {
		return getBuffer(kind);
	}

	public void put(BufferKind kind, VertexBuffer buffer) {
		setBuffer(kind, buffer);
	}

	/**
	 * getOrCreate and fetch both just forward to get.
	 */
	public VertexBuffer getOrCreate(BufferKey key) {
		return get(key);
	}

	public VertexBuffer fetch(BufferKey key) {
		return get(key);
	}

	public void put(BufferKey key, CacheMode mode, VertexBuffer buffer) {
		putWithMode(key, mode, buffer);
	}

	public void store(BufferKey key, CacheMode mode, VertexBuffer buffer) {
		putWithMode(key, mode, buffer);
	}

	/**
	 * The mesh buffers are asked for through the same cache getter by some callers.
	 */
	public AbstractBuffer get(MeshType type) {
		return context.getNavigator().getMeshCache().getBuffer(type);
	}

}
