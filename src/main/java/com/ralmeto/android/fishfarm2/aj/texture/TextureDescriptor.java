/*
 * Cache key describing a texture by name and filter value, with createTexture as the factory that
 * is called when the key is missing from the cache. Equality and hashing use only these two
 * fields, null names included, so a subclass that adds fields has to extend both.
 */
package com.ralmeto.android.fishfarm2.aj.texture;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.rendering.cache.CacheKey;

public abstract class TextureDescriptor
  implements CacheKey<TextureDescriptor>
{
  protected String name;
  protected int filter;
  
  public TextureDescriptor(String name)
  {
    // With no explicit filter, 9728 is used; ResourceTextureDescriptor passes 9729 instead.
    this(name, 9728);
  }
  
  public TextureDescriptor(String name, int filters)
  {
    this.name = name;
    this.filter = filters;
  }
  
  public String getName()
  {
    return this.name;
  }
  
  public int getFilter()
  {
    return this.filter;
  }
  
  public abstract GlTexture createTexture(InjectorBase context);
  
  public boolean equals(Object o)
  {
    if (this != o)
    {
      if (!(o instanceof TextureDescriptor)) {
        return false;
      }
      try
      {
        TextureDescriptor qualified = (TextureDescriptor)o;
        return ((this.name != null ? this.name.equals(qualified.name) : qualified.name == this.name) && (qualified.filter == this.filter));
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
    // A null name contributes 0, so null-named keys hash by filter alone.
    return (this.name != null ? this.name.hashCode() : 0) ^ this.filter;
  }
}
