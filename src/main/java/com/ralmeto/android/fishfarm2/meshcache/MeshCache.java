/*
 * Serves the fixed mesh buffers named by MeshType through the inherited cache. A lookup by type
 * first turns the type into a key object that is reused for that type. load builds the buffer from
 * the key's type, and release calls the entry's reset with the given update mode. The retention
 * period comes from the openGlTextureCache setting, and lookups with a mode also pass the last
 * update time set from outside.
 */
package com.ralmeto.android.fishfarm2.meshcache;

import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.rendering.UpdateMode;
import com.ralmeto.android.fishfarm2.buffer.AbstractBuffer;
import com.ralmeto.android.fishfarm2.rendering.cache.AbstractCache;
import com.ralmeto.android.fishfarm2.rendering.cache.CacheEntry;
import com.ralmeto.android.fishfarm2.rendering.cache.CacheMode;
import com.ralmeto.android.fishfarm2.rendering.cache.CachePeriod;
import com.ralmeto.android.fishfarm2.settings.SettingItem;

import java.util.Hashtable;

public class MeshCache extends AbstractCache<MeshKey, AbstractBuffer> implements Lifecycle {
    /**
     * Holds one key per type, built on first request and reused afterwards.
     */
    private Hashtable<MeshType, MeshKey> entries = new Hashtable<MeshType, MeshKey>();

    private long lastUpdate;

    public MeshCache(InjectorBase context) {
        super(context);
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    @Override
    public AbstractBuffer getWithMode(MeshKey key, CacheMode cacheMode) {
        // Supplies lastUpdate, which stays 0 until setLastUpdate is called.
        return getWithMode(key, cacheMode, lastUpdate);
    }

    @Override
    public void initialize() {

    }

    @Override
    public void reset() {
        // Both reset and suspend pass goingToBackground to the inherited trim and flush calls.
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
    protected void release(CacheEntry<AbstractBuffer> item, UpdateMode updateMode) {
        item.value.reset(updateMode);
    }

    @Override
    protected AbstractBuffer load(MeshKey key) {
        return key.getBuffer();
    }

    @Override
    protected CachePeriod getPeriod() {
        // The setting's value must be a CachePeriod, or the cast throws ClassCastException.
        return (CachePeriod) context.getResourceLoader().getState().getSettings()
                .getSetting(SettingItem.openGlTextureCache).getValue();
    }

    private MeshKey keyFor(MeshType type) {
        MeshKey key = entries.get(type);
        if (key == null) {
            key = new MeshKey(type);
            entries.put(type, key);
        }

        return key;
    }

    public AbstractBuffer getBuffer(MeshType type) {
        return get(keyFor(type));
    }

    /**
     * get, getMeshBuffer and getMesh all route through getBuffer.
     */
    public AbstractBuffer get(MeshType type) {
        return getBuffer(type);
    }

    public AbstractBuffer getMeshBuffer(MeshType type) {
        return getBuffer(type);
    }

    public AbstractBuffer getMesh(MeshType type) {
        return getBuffer(type);
    }
}
