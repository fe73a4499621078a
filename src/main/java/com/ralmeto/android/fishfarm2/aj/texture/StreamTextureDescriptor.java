/*
 * Descriptor for textures whose data comes from an InputStream; each subclass decides where the
 * stream is opened, and textures may reopen it to retry.
 */
package com.ralmeto.android.fishfarm2.aj.texture;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

import java.io.InputStream;

public abstract class StreamTextureDescriptor
  extends TextureDescriptor
{
  public StreamTextureDescriptor(String name)
  {
    super(name);
  }
  
  public StreamTextureDescriptor(String name, int filters)
  {
    super(name, filters);
  }
  
  public abstract InputStream openStream(InjectorBase context);
}
