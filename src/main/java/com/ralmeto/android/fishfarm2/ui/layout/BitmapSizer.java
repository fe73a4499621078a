/*
 * Measures a texture's pixel size by opening its stream through the injector context, decoding it
 * into a Bitmap, reading its width and height, then recycling the bitmap. The caller's default
 * size is returned when no stream is available, decoding yields null, a dimension is zero, or an
 * IOException is thrown.
 */
package com.ralmeto.android.fishfarm2.ui.layout;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import com.ralmeto.android.fishfarm2.aj.texture.StreamTextureDescriptor;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

import java.io.IOException;
import java.io.InputStream;

public class BitmapSizer {
    public static Point decodeSize(InjectorBase context, StreamTextureDescriptor texture, Point defaultSize) {
        InputStream stream = null;
        try {
            stream = texture.openStream(context);
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPurgeable = true;
            options.inInputShareable = true;

            // renders too large bitmaps if true
            options.inScaled = false;

            // A null stream skips this pass. The stream is closed here, so the texture is opened a
            // second time below, and openStream has to supply a fresh stream on each call.
            if(stream != null) {
                BitmapFactory.decodeStream(stream, null, options);
                stream.close();
            }
            
            Bitmap bitmap = null;
            // tryAgain starts true because bitmap is still null, and it is set false after the
            // body, so the body runs exactly once.
            for(boolean tryAgain = (bitmap == null); tryAgain; tryAgain = false) {
                System.gc();

                stream = texture.openStream(context);
                if(stream != null) {
                    bitmap = BitmapFactory.decodeStream(stream, null, options);
                    stream.close();
                }
            }

            if(bitmap != null) {
                // A zero width or height keeps the default size.
                if(bitmap.getWidth() != 0 && bitmap.getHeight() != 0) {
                    defaultSize = (new Point(bitmap.getWidth(), bitmap.getHeight()));
                }

                ViewUtils.recycleBitmap(bitmap);
            }
        } catch (IOException e) {
            // ignore errors
            if(stream != null) {
                try {
                    stream.close();
                } catch (Throwable t) {
                    // ignore
                }
            }
        }
        return defaultSize;
    }

}
