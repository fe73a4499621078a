/*
 * Describes a texture read from an asset whose path is the format's prefix plus the lower-cased
 * name, and hands texture creation to that format. Equality and hashing add the format to the base
 * name-and-filter check, so one name stored in two formats gives two separate cache keys.
 */
package com.ralmeto.android.fishfarm2.aj.texture;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

import java.io.InputStream;
import java.util.Locale;

public class FileTextureDescriptor
  extends StreamTextureDescriptor
{
  private TextureFormat format;
  
  public FileTextureDescriptor(String name, TextureFormat format)
  {
    super(name);
    this.format = format;
  }
  
  public FileTextureDescriptor(String name, TextureFormat format, int filter)
  {
    super(name, filter);
    this.format = format;
  }
  
  public InputStream openStream(InjectorBase context)
  {
    // Lower-casing with Locale.US keeps the asset path the same on every device locale; for
    // example, the name "Reef" with format pkm opens "pkm_reef".
    return context.getStateHolder().openAsset(this.format.getPrefix() + this.name.toLowerCase(Locale.US));
  }
  
  public GlTexture createTexture(InjectorBase context)
  {
    return this.format.createTexture(context, this);
  }
  
  public boolean equals(Object o)
  {
    if (this != o)
    {
      if (!(o instanceof FileTextureDescriptor)) {
        return false;
      }
      try
      {
        FileTextureDescriptor qualified = (FileTextureDescriptor)o;
        // Formats are enum constants, so comparing them by identity is enough.
        return (super.equals(qualified)) && (this.format == qualified.format);
      }
      catch (ClassCastException exc)
      {
        return false;
      }
    }
    return true;
  }
  
  public int hashCode()
  {
    return super.hashCode() ^ this.format.hashCode();
  }
}
