/*
 * Cache key for a substrate texture that its SubstrateType builds for one variant, named after the
 * type. Equality compares name, filter, type and variant directly instead of calling the base
 * equals, and the hash mixes type and variant into the base hash, so each variant of a type is its
 * own cache entry.
 */
package com.ralmeto.android.fishfarm2.aj.texture;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class SubstrateTextureDescriptor
  extends TextureDescriptor
{
  SubstrateType type;
  int variant;
  
  public SubstrateTextureDescriptor(SubstrateType type, int variant)
  {
    super(type.getName());
    this.type = type;
    this.variant = variant;
  }
  
  public GlTexture createTexture(InjectorBase context)
  {
    return this.type.createTexture(context, this.variant);
  }
  
  public boolean equals(Object o)
  {
    if (this != o)
    {
      if (!(o instanceof SubstrateTextureDescriptor)) {
        return false;
      }
      try
      {
        SubstrateTextureDescriptor qualified = (SubstrateTextureDescriptor)o;
        return ((this.name != null ? this.name.equals(qualified.name) : qualified.name == this.name) && (qualified.filter == this.filter) && (qualified.type == this.type) && (this.variant == qualified.variant));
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
    return super.hashCode() ^ this.type.hashCode() ^ this.variant;
  }
}
