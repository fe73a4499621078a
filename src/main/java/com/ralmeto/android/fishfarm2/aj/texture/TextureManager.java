package com.ralmeto.android.fishfarm2.aj.texture;

import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.rendering.UpdateMode;
import com.ralmeto.android.fishfarm2.rendering.cache.AbstractCache;
import com.ralmeto.android.fishfarm2.rendering.cache.CacheEntry;
import com.ralmeto.android.fishfarm2.rendering.cache.CacheMode;
import com.ralmeto.android.fishfarm2.rendering.cache.CachePeriod;
import com.ralmeto.android.fishfarm2.settings.SettingItem;

public class TextureManager
  extends AbstractCache<TextureDescriptor, GlTexture>
  implements Lifecycle
{
  private long timestamp;
  
  public TextureManager(InjectorBase context)
  {
    super(context);
  }
  
  public void setTimestamp(long time)
  {
    this.timestamp = time;
  }
  
  public GlTexture get(TextureDescriptor descriptor, CacheMode mode)
  {
    // Every lookup is stamped with the last value given to setTimestamp, which is 0 until first
    // set.
    return getWithMode(descriptor, mode, this.timestamp);
  }
  
  public void initialize() {}
  
  public void reset()
  {
    // Both reset and suspend pass goingToBackground, so released textures forget their ids without
    // deleting GL objects.
    super.trimAll(UpdateMode.goingToBackground);
  }
  
  public void suspend()
  {
    super.flushAll(UpdateMode.goingToBackground);
  }
  
  public void reload() {}
  
  protected void release(CacheEntry<GlTexture> entry, UpdateMode mode)
  {
    // The texture object stays usable; it only drops its GL id and reloads on its next bind.
    entry.value.onStateChange(mode);
  }
  
  protected GlTexture load(TextureDescriptor key)
  {
    return key.createTexture(this.context);
  }
  
  protected CachePeriod getPeriod()
  {
    // The cache period is read from settings on every call, so a changed setting takes effect
    // without a restart.
    return (CachePeriod)this.context.getResourceLoader().getConfig().getSettings().get(SettingItem.openGlTextureCache).getValue();
  }
}
