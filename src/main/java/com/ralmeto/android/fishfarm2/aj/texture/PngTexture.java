/*
 * Uploads a bitmap texture lazily through the shared GL state. If a bitmap was given to the
 * constructor, it is uploaded on the first load and dropped. Otherwise the image is decoded from
 * the descriptor's stream through a chain of fallbacks, each on a freshly opened stream: a full
 * decode, a second full decode after a collection, then decodeScaledStream with 2 and then with 4.
 * Each failure is reported to the owner as a GameException and returns false, and the decoded
 * bitmap is recycled after upload.
 */
package com.ralmeto.android.fishfarm2.aj.texture;

import android.graphics.Bitmap;

import com.ralmeto.android.fishfarm2.core.GameException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.bitmapcache.BitmapStore;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;

import java.io.IOException;
import java.io.InputStream;

public class PngTexture
  extends GlTexture
{
  protected StreamTextureDescriptor source;
  /**
   * Bitmap supplied up front and uploaded instead of decoding; it is cleared after its one use, so
   * a later reload decodes from the stream.
   */
  private Bitmap pending;
  /**
   * Decoder used for every attempt of this texture, built from the owner.
   */
  private BitmapStore progress;
  
  public PngTexture(InjectorBase context, StreamTextureDescriptor source)
  {
    this(context, source, null);
  }
  
  public PngTexture(InjectorBase context, StreamTextureDescriptor source, Bitmap bitmap)
  {
    super(context);
    this.source = source;
    this.pending = bitmap;
    this.progress = new BitmapStore(this.owner);
  }
  
  protected boolean load()
  {
    if (this.textureId == 0)
    {
      this.textureId = this.owner.getNavigator().getGlState().generateTexture();
      if (this.textureId == 0)
      {
        this.owner.reportError(new GameException("Could not load texture " + this.source.getName(), "PngTexture", "_load"));
        return false;
      }
      if (this.pending != null)
      {
        this.owner.getNavigator().getGlState().uploadBitmap(this.textureId, this.pending, this.source.getFilter());
        // Dropping the reference lets the bitmap be collected, since the upload needs it only
        // once.
        this.pending = null;
        return true;
      }
      InputStream stream = null;
      try
      {
        stream = this.source.openStream(this.owner);
        if (stream != null)
        {
          Bitmap bmp = null;
          try
          {
            // An OutOfMemoryError leaves bmp null, and that is what starts the next fallback.
            bmp = this.progress.decodeStream(stream);
          }
          catch (OutOfMemoryError ignored) {}
          if (bmp == null)
          {
            System.gc();
            // The old stream is closed and a new one opened because the failed decode has already
            // consumed part of it.
            if (stream != null) {
              try
              {
                stream.close();
              }
              catch (Throwable ignored) {}
            }
            stream = this.source.openStream(this.owner);
            if (stream != null) {
              try
              {
                bmp = this.progress.decodeStream(stream);
              }
              catch (OutOfMemoryError ignored) {}
            }
          }
          if (bmp == null)
          {
            System.gc();
            if (stream != null) {
              try
              {
                stream.close();
              }
              catch (Throwable ignored) {}
            }
            stream = this.source.openStream(this.owner);
            if (stream != null) {
              try
              {
                // Each fallback runs only while bmp is still null, so success at any stage skips
                // the later ones.
                bmp = this.progress.decodeScaledStream(stream, 2);
              }
              catch (OutOfMemoryError ignored) {}
            }
          }
          if (bmp == null)
          {
            System.gc();
            if (stream != null) {
              try
              {
                stream.close();
              }
              catch (Throwable ignored) {}
            }
            stream = this.source.openStream(this.owner);
            if (stream != null) {
              try
              {
                bmp = this.progress.decodeScaledStream(stream, 4);
              }
              catch (OutOfMemoryError ignored) {}
            }
          }
          if (bmp == null)
          {
            this.owner.reportError(new GameException("Could not decode texture " + this.source.getName(), "PngTexture", "_load"));
            return false;
          }
          if (stream != null)
          {
            this.owner.getNavigator().getGlState().uploadBitmap(this.textureId, bmp, this.source.getFilter());
            // The decoded bitmap is not kept once it has been uploaded.
            ViewUtils.recycleBitmap(bmp);
          }
          else
          {
            this.owner.reportError(new GameException("Could not load texture " + this.source.getName(), "PngTexture", "_load"));
            return false;
          }
        }
        else
        {
          this.owner.reportError(new GameException("Could not load texture " + this.source.getName(), "PngTexture", "_load"));
          return false;
        }
      }
      catch (IOException e)
      {
        this.owner.reportError(new GameException("Could not load texture " + this.source.getName() + "; caught IOException", e, "PngTexture", "_load"));
        return false;
      }
      finally
      {
        // Closes the latest stream on every exit path, including the early returns.
        if (stream != null) {
          try
          {
            stream.close();
          }
          catch (Throwable ignored) {}
        }
      }
    }
    return true;
  }
}
