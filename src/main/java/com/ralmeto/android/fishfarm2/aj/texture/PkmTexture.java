/*
 * Loads an ETC1-compressed texture the first time load() runs: it generates a GL id, binds it,
 * sets both filter parameters to the descriptor's filter and uploads the stream with ETC1Util.
 * After an out-of-memory error it closes the stream, requests a collection and reopens it for one
 * retry. If that retry also runs out of memory, it may show a warning dialog and then uploads the
 * dummy_oom placeholder instead. A missing id or stream is reported to the owner and returns
 * false.
 */
package com.ralmeto.android.fishfarm2.aj.texture;

import android.opengl.ETC1Util;
import android.opengl.GLES20;

import com.ralmeto.android.fishfarm2.core.GameException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

import java.io.IOException;
import java.io.InputStream;

public class PkmTexture
  extends GlTexture
{
  protected StreamTextureDescriptor source;
  
  public PkmTexture(InjectorBase context, StreamTextureDescriptor source)
  {
    super(context);
    this.source = source;
  }
  
  protected boolean load()
  {
    // A nonzero id means loading has already happened, so later calls return true at once.
    if (this.textureId == 0)
    {
      this.textureId = this.owner.getNavigator().getGlState().generateTexture();
      try
      {
        if (this.textureId != 0)
        {
          InputStream stream = this.source.openStream(this.owner);
          if (stream != null)
          {
            // Binding first makes the parameter and upload calls below apply to this id.
            GLES20.glBindTexture(3553, this.textureId);
            



            GLES20.glTexParameteri(3553, 10241, this.source.getFilter());
            GLES20.glTexParameteri(3553, 10240, this.source.getFilter());
            try
            {
              ETC1Util.loadTexture(3553, 0, 0, 6407, 33635, stream);
            }
            catch (OutOfMemoryError error)
            {
              try
              {
                stream.close();
              }
              catch (Throwable ignored) {}
              // The stream has to be reopened because the failed upload already read from it;
              // closing it and asking for a collection first gives the retry a better chance of
              // having memory.
              System.gc();
              
              stream = this.source.openStream(this.owner);
              try
              {
                ETC1Util.loadTexture(3553, 0, 0, 6407, 33635, stream);
              }
              catch (OutOfMemoryError retryError)
              {
                if (this.owner.isUiReady()) {
                  this.owner.getUi().getDialogs().showOutOfMemoryWarning();
                }
                if (stream != null) {
                  try
                  {
                    stream.close();
                  }
                  catch (Throwable ignored) {}
                }
                // Out of memory twice: load a placeholder texture instead
                stream = new FileTextureDescriptor("dummy_oom", TextureFormat.pkm).openStream(this.owner);
                // The placeholder goes through FileTextureDescriptor with the pkm format, so its
                // asset path is pkm_dummy_oom.
                ETC1Util.loadTexture(3553, 0, 0, 6407, 33635, stream);
              }
            }
            catch (IOException error)
            {
              // An I/O failure gets the same close, collect and reopen retry, but without a second
              // catch, so a repeated IOException leaves through the finally to the outer handler
              // and is reported there.
              try
              {
                stream.close();
              }
              catch (Throwable ignored) {}
              System.gc();
              
              stream = this.source.openStream(this.owner);
              
              ETC1Util.loadTexture(3553, 0, 0, 6407, 33635, stream);
            }
            finally
            {
              // Closes whichever stream is current, including a reopened or placeholder one.
              try
              {
                if (stream != null) {
                  stream.close();
                }
              }
              catch (Throwable ignored) {}
            }
            return true;
          }
          this.owner.reportError(new GameException("Could not load texture " + this.source.getName(), "PkmTexture", "_load"));
          return false;
        }
        this.owner.reportError(new GameException("Could not load texture " + this.source.getName(), "PkmTexture", "_load"));
        return false;
      }
      catch (IOException e)
      {
        this.owner.reportError(new GameException("Could not load texture " + this.source.getName() + "; caught IOException", e, "PkmTexture", "_load"));
        return false;
      }
    }
    return true;
  }
}
