/*
 * Base for a GL texture whose id is created lazily: subclasses fill textureId in load(), and
 * getTextureId() calls load() before returning, so the first bind triggers loading. Releasing
 * always forgets the id, but deletes it through the shared GL state only for full or partial
 * updates.
 */
package com.ralmeto.android.fishfarm2.aj.texture;

import android.opengl.GLES20;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.rendering.UpdateMode;

public abstract class GlTexture
{
  protected InjectorBase owner;
  protected int textureId;
  
  public GlTexture(InjectorBase context)
  {
    this.owner = context;
  }
  
  protected abstract boolean load();
  
  protected int getTextureId()
  {
    load();
    return this.textureId;
  }
  
  public void setTextureId(int id)
  {
    this.textureId = id;
  }
  
  protected void release(UpdateMode mode)
  {
    boolean remove = (mode == UpdateMode.full) || (mode == UpdateMode.partial);
    // For any other mode the id is only zeroed, with no delete call, so the next bind generates
    // and loads a new one.
    if (this.textureId != 0)
    {
      if (remove) {
        this.owner.getNavigator().getGlState().deleteTexture(this.textureId);
      }
      this.textureId = 0;
    }
  }
  
  public void onStateChange(UpdateMode mode)
  {
    release(mode);
  }
  
  public void activate(int target, int unit)
  {
    bindToUnit(target, unit);
  }

  public void bind(int target, int unit)
  {
    bindToUnit(target, unit);
  }

  public void bindToUnit(int target, int unit)
  {
    // -1 means keep the currently active unit; bind(target) passes it.
    if (unit != -1) {
      GLES20.glActiveTexture(unit);
    }
    this.owner.getNavigator().getGlState().bindTexture(target, getTextureId());
  }
  
  public void bind(int target)
  {
    bindToUnit(target, -1);
  }
}
