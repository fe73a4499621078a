/*
 * The base for thumbnail keys: a path and a size that identify one thumbnail, used as map and
 * cache keys by ThumbnailManager, plus a texture for the path that is built on demand. Subclasses
 * decide how the path, copies, resized keys and deletion filters are made.
 */
package com.ralmeto.android.fishfarm2.actions;

import android.graphics.Point;
import android.opengl.GLES20;

import com.ralmeto.android.fishfarm2.aj.texture.TextureDescriptor;
import com.ralmeto.android.fishfarm2.thumbnail.ResourceTexture;

import java.io.FilenameFilter;

public abstract class ThumbnailKey
{
    protected String path;
    protected Point size;
    /**
     * Built once, with linear filtering, from getPath() on the first getTexture call, and then
     * reused.
     */
    private TextureDescriptor texture;

    public ThumbnailKey(String path, Point size)
    {
        this.path = path;
        this.size = size;
    }
    
    public TextureDescriptor getTexture()
    {
        if (this.texture == null) {
            this.texture = new ResourceTexture(getPath(), GLES20.GL_LINEAR);
        }
        
        return this.texture;
    }

    /**
     * Keys are equal only with the same class, the same path (two null paths match) and equal
     * sizes; size must be non-null, because equals and hashCode call it directly.
     */
    @Override
    public boolean equals(Object other)
    {
        boolean result = this == other;
        if (!result && other instanceof ThumbnailKey) {
            if (other.getClass() != this.getClass())
                return false;

            try {
                ThumbnailKey key2 = (ThumbnailKey) other;
                result = !((path == null) ? key2.path != this.path : !path.equals(key2.path));
                result = result && (this.size.equals(key2.size));
            } catch (ClassCastException e) {
                result = false;
            }
        }
        return result;
    }

    @Override
    public int hashCode()
    {
        return ((path == null ? 0 : path.hashCode()) ^ this.size.hashCode());
    }

    public abstract ThumbnailKey withSize(Point size);

    public abstract FilenameFilter getFilter();

    public abstract String getPath();

    public abstract ThumbnailKey copy();
}
