/*
 * Caches GlTexture objects keyed by TextureDescriptor. On a miss, load() asks the descriptor to
 * create its texture, and release() passes the update mode to the texture, which decides whether
 * to delete GL ids. Lookups through get(descriptor, mode) carry the last timestamp given to
 * setTimestamp, and the retention period comes from the openGlTextureCache setting. As a
 * Lifecycle, reset trims and suspend flushes the cache with goingToBackground, a mode for which
 * GlTexture and RetainedTexture zero their ids without deleting them. The remaining GL helpers
 * forward to the navigator's frame recorder.
 */
package com.ralmeto.android.fishfarm2.aj.texture;

import android.graphics.Bitmap;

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
  /**
   * Passed to mode-based lookups; it is 0 until setTimestamp is first called and then keeps its
   * last value.
   */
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
    return getWithMode(descriptor, mode, this.timestamp);
  }
  
  /**
   * getTexture, getOrCreate and bind all make the same plain cache lookup; bind only returns the
   * texture, and the caller binds it.
   */
  public GlTexture getTexture(TextureDescriptor descriptor)
  {
    return get(descriptor);
  }

  public GlTexture getOrCreate(TextureDescriptor descriptor)
  {
    return get(descriptor);
  }

  public GlTexture bind(TextureDescriptor descriptor)
  {
    return get(descriptor);
  }

  public void putTexture(TextureDescriptor descriptor, GlTexture texture)
  {
    put(descriptor, texture);
  }

  /*
   * GL helpers asked for through the texture manager (thumbnail rendering); they are the
   * renderer's GlResources.
   */
  public int createFramebuffer()
  {
    return this.context.getNavigator().getFrameRecorder().genFramebuffer();
  }

  public int createRenderbuffer()
  {
    return this.context.getNavigator().getFrameRecorder().genRenderbuffer();
  }

  public void bindFramebuffer(int framebuffer)
  {
    this.context.getNavigator().getFrameRecorder().bindFramebuffer(framebuffer);
  }

  public void bindRenderbuffer(int renderbuffer)
  {
    this.context.getNavigator().getFrameRecorder().bindRenderbuffer(renderbuffer);
  }

  public void deleteFramebuffer(int framebuffer)
  {
    this.context.getNavigator().getFrameRecorder().deleteFramebuffer(framebuffer);
  }

  public void deleteRenderbuffer(int renderbuffer)
  {
    this.context.getNavigator().getFrameRecorder().deleteRenderbuffer(renderbuffer);
  }

  public void bindTexture(int target, int texture)
  {
    this.context.getNavigator().getFrameRecorder().bindTexture(target, texture);
  }

  public void deleteTexture(int texture)
  {
    this.context.getNavigator().getFrameRecorder().deleteTexture(texture);
  }

  public int getBoundFramebuffer()
  {
    return this.context.getNavigator().getFrameRecorder().getFramebufferBinding();
  }

  public int createTexture(InjectorBase gameContext, Bitmap bitmap, int size, int filter)
  {
    return this.context.getNavigator().getFrameRecorder().loadTexture(gameContext, bitmap, size, filter);
  }

  public void restoreState(InjectorBase gameContext)
  {
    this.context.getNavigator().getFrameRecorder().setViewport(gameContext);
  }

  public void initialize() {}
  
  /**
   * trimAll and flushAll are the cache's own operations; both hand goingToBackground to each
   * texture they release.
   */
  public void reset()
  {
    super.trimAll(UpdateMode.goingToBackground);
  }
  
  public void suspend()
  {
    super.flushAll(UpdateMode.goingToBackground);
  }
  
  public void reload() {}
  
  protected void release(CacheEntry<GlTexture> entry, UpdateMode mode)
  {
    entry.value.onStateChange(mode);
  }
  
  protected GlTexture load(TextureDescriptor key)
  {
    return key.createTexture(this.context);
  }
  
  protected CachePeriod getPeriod()
  {
    // The setting's value is cast to CachePeriod, so that setting must hold a CachePeriod or a
    // ClassCastException is thrown.
    return (CachePeriod)this.context.getResourceLoader().getConfig().getSettings().get(SettingItem.openGlTextureCache).getValue();
  }
}
