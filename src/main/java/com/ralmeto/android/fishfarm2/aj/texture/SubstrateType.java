/*
 * The single gravel kind names its descriptors "gravel" and builds a FrameBufferTexture for the
 * requested variant.
 */
package com.ralmeto.android.fishfarm2.aj.texture;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.render.bottom.FrameBufferTexture;

public enum SubstrateType
{
  gravel;
  
  public String getName()
  {
    return "gravel";
  }
  
  public GlTexture createTexture(InjectorBase context, int variant)
  {
    return new FrameBufferTexture(context, variant);
  }
}
