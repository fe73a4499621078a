/*
 * A texture that also owns a framebuffer id, filled by the subclass's load(). restore() records
 * the framebuffer bound now and binds this one; detach() rebinds the recorded one and restores the
 * viewport, so the two calls pair in that order. Releasing deletes the framebuffer for full or
 * partial updates, then lets the base release the texture.
 */
package com.ralmeto.android.fishfarm2.aj.texture;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.rendering.UpdateMode;

public abstract class RetainedTexture
  extends GlTexture
{
  /**
   * Framebuffer that was bound before restore(); detach() puts it back.
   */
  private int storedId;
  protected int retainedId;
  
  public RetainedTexture(InjectorBase context)
  {
    super(context);
  }
  
  protected int getRetainedId()
  {
    load();
    return this.retainedId;
  }
  
  protected void release(UpdateMode mode)
  {
    boolean remove = (mode == UpdateMode.full) || (mode == UpdateMode.partial);
    if (this.retainedId != 0)
    {
      if (remove) {
        this.owner.getNavigator().getGlState().deleteFramebuffer(this.retainedId);
      }
      this.retainedId = 0;
    }
    super.release(mode);
  }
  
  private void rebind()
  {
    this.owner.getNavigator().getGlState().bindFramebuffer(getRetainedId());
  }
  
  public void restore()
  {
    // Saving must come first because rebind changes the binding it reads.
    saveId();
    rebind();
  }
  
  private void saveId()
  {
    this.storedId = this.owner.getNavigator().getGlState().getBoundFramebuffer();
  }
  
  public void detach()
  {
    this.owner.getNavigator().getGlState().bindFramebuffer(this.storedId);
    this.owner.getNavigator().getGlState().restoreViewport(this.owner);
  }
}
