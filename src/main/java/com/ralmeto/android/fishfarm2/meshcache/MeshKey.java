/*
 * Cache key that identifies a mesh only by its MeshType, so two keys for the same type are equal
 * and hash alike. getBuffer builds a fresh buffer from the type on every call.
 */
package com.ralmeto.android.fishfarm2.meshcache;

import com.ralmeto.android.fishfarm2.buffer.AbstractBuffer;
import com.ralmeto.android.fishfarm2.rendering.cache.CacheKey;

public class MeshKey  implements CacheKey<MeshKey> {
    protected MeshType type;

    public MeshKey(MeshType type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (object instanceof MeshKey) {
            try {
                MeshKey key = (MeshKey) object;
                return (key.type == type);
            } catch (ClassCastException ex) {
                return false;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        // A null type hashes to 0.
        return type == null ? 0 : type.hashCode();
    }

    public AbstractBuffer getBuffer() {
        return type.createBuffer();
    }
}
