/*
 * Picks the stored image format: none reads png_-prefixed assets into a PngTexture, and pkm reads
 * pkm_-prefixed assets into a PkmTexture.
 */
package com.ralmeto.android.fishfarm2.aj.texture;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public enum TextureFormat
{
  none,  pkm;
  
  public String getPrefix()
  {
    return this == none ? "png_" : "pkm_";
  }
  
  public GlTexture createTexture(InjectorBase context, StreamTextureDescriptor descriptor)
  {
    return this == none ? new PngTexture(context, descriptor) : new PkmTexture(context, descriptor);
  }
}
