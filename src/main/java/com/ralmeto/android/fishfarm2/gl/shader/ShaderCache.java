/*
 * Caches one compiled ShaderProgram per ShaderType. A ShaderType lookup interns a ShaderKey and
 * goes through the inherited cache, which calls load to build the program on a miss and release to
 * pass the update mode to the program on eviction. getWithMode adds the last timestamp set, and
 * the retention period comes from the openGlShaderCache setting.
 */
package com.ralmeto.android.fishfarm2.gl.shader;

import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.rendering.UpdateMode;
import com.ralmeto.android.fishfarm2.rendering.cache.AbstractCache;
import com.ralmeto.android.fishfarm2.rendering.cache.CacheEntry;
import com.ralmeto.android.fishfarm2.rendering.cache.CacheMode;
import com.ralmeto.android.fishfarm2.rendering.cache.CachePeriod;
import com.ralmeto.android.fishfarm2.settings.SettingItem;

import java.util.Hashtable;

public class ShaderCache extends AbstractCache<ShaderKey, ShaderProgram> implements Lifecycle {
	/**
	 * Stays 0 until setTimestamp is called; getWithMode forwards whatever value was last set.
	 */
	private long timestamp;
	/**
	 * Holds one key per type so repeated lookups reuse the same ShaderKey; Hashtable rejects a
	 * null type with a NullPointerException.
	 */
	private Hashtable<ShaderType, ShaderKey> keysByType = new Hashtable<ShaderType, ShaderKey>();
	
	public ShaderCache(InjectorBase injectorBase) {
		super(injectorBase);
	}
	
	@Override
	public void initialize() {
		
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	
	@Override
	public ShaderProgram getWithMode(ShaderKey key, CacheMode mode) {
		return getWithMode(key, mode, timestamp);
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
	protected void release(CacheEntry<ShaderProgram> oldContent,
			UpdateMode operation) {
		oldContent.value.handleEvent(operation);
	}
	
	@Override
	protected ShaderProgram load(ShaderKey key) {
		return key.getShaderType().createProgram(context);
	}
	
	@Override
	protected CachePeriod getPeriod() {
		return (CachePeriod)context.getResourceLoader().getSettingsStore().getSettingsMap().get(SettingItem.openGlShaderCache).getValue();
	}
	
	private ShaderKey keyFor(ShaderType shaderType) {
		ShaderKey key = keysByType.get(shaderType);
		if (key == null) {
			key = new ShaderKey(shaderType);
			keysByType.put(shaderType, key);
		}
		return key;
	}
	
	public ShaderProgram getShader(ShaderType shaderType) {
		return getProgram(shaderType);
	}

	public ShaderProgram get(ShaderType shaderType) {
		return getProgram(shaderType);
	}

	public ShaderProgram getProgram(ShaderType shaderType) {
		// Resolves to the inherited key-based get, not the ShaderType overload above, so the three
		// aliases do not recurse into each other.
		return get(keyFor(shaderType));
	}
}
