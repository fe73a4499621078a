/*
 * Describes a texture read as a resource named after a TextureKey's file name, with the fixed
 * filter 9729, and always creates a PngTexture. Equality and hashing are the base name-and-filter
 * ones, limited to this class.
 */
package com.ralmeto.android.fishfarm2.aj.texture;

import android.graphics.Bitmap;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.texturecache.TextureKey;

import java.io.InputStream;
import java.util.Locale;

public class ResourceTextureDescriptor
  extends StreamTextureDescriptor
{
  private Bitmap bitmap;
  
  public ResourceTextureDescriptor(TextureKey loader)
  {
    this(loader, null);
  }
  
  public ResourceTextureDescriptor(TextureKey loader, Bitmap bitmap)
  {
    super(loader.getFileName(), 9729);
    this.bitmap = bitmap;
  }
  
  public InputStream openStream(InjectorBase context)
  {
    return context.getSoundPlayer().openResource(this.name.toLowerCase(Locale.US));
  }
  
  public GlTexture createTexture(InjectorBase context)
  {
    // A preloaded bitmap goes only to the first texture created. Clearing the field means any
    // later creation, for example after the cache drops the entry, decodes from the resource
    // instead.
    Bitmap bmp = this.bitmap;
    this.bitmap = null;
    return new PngTexture(context, this, bmp);
  }
  
  public boolean equals(Object o)
  {
    if (this == o) {
      return true;
    }
    if ((o instanceof ResourceTextureDescriptor)) {
      try
      {
        return super.equals((ResourceTextureDescriptor)o);
      }
      catch (ClassCastException ignored) {}
    }
    return false;
  }
  
  public int hashCode()
  {
    return super.hashCode();
  }
}
