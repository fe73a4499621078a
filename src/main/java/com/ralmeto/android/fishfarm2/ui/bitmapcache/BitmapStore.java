/*
 * Renders drawable resources at a screen-scaled width, stores them as PNG files through the
 * getSoundPlayer() file store, and reads them back. storeScaled drives the write path:
 * existsInStore, then decodeScaled (bounded by computeSampleSize), then writeBitmap for an
 * optional half-alpha variant and for the plain image. readBitmap and readBitmapScaled hand an
 * opened stream to decodeStream or decodeScaledStream, which close it. The compute methods read
 * resource bounds only and never decode pixels.
 */
package com.ralmeto.android.fishfarm2.ui.bitmapcache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Environment;

import com.ralmeto.android.fishfarm2.core.SignatureChecker;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.DimensionElement;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BitmapStore {
    /**
     * Supplies resources, screen dimensions and the file store; every file access goes through its
     * getSoundPlayer().
     */
    InjectorBase app;

    public BitmapStore(InjectorBase app) {
        this.app = app;
    }

    /**
     * Returns true only if the PNG went into the store and, when the external mirror is enabled,
     * was also written there. An open failure deletes any partial file and rethrows.
     */
    public boolean writeBitmap(String fileName, Bitmap bitmap) throws IOException {
        boolean writeSuccess = false;
        OutputStream outStream = null;
        try {
            try {
                outStream = app.getSoundPlayer().openOutput(fileName);
            } catch (IOException exc) {
                try {
                    app.getSoundPlayer().delete(fileName);
                } catch (Throwable t2) {
                }
                throw exc;
            }
            if (outStream != null) {
                // PNG is lossless, so compress ignores the quality argument 0.
                writeSuccess = bitmap.compress(Bitmap.CompressFormat.PNG, 0, outStream);
                outStream.flush();
                outStream.close();
            }

            // A failed compress can leave a partial file, and existsInStore would then treat it as
            // cached, so it is deleted.
            if (!writeSuccess) {
                try {
                    app.getSoundPlayer().delete(fileName);
                } catch (Throwable t) {
                }
            }

            // &= does not short-circuit, so the external copy is attempted even when the store
            // write already failed.
            writeSuccess &= writeToExternalStorage(fileName, bitmap);
        }
        finally {
            // Closes again in case compress or flush threw before the first close; any error from
            // this second close is swallowed.
            if (outStream != null) {
                try {
                    outStream.close();
                }
                catch (Throwable t) {
                }
            }
        }

        return writeSuccess;
    }

    /**
     * Writes a copy to the external storage root as fileName plus .png only when
     * SignatureChecker.debugFlag2 is set; otherwise reports success without writing.
     */
    private boolean writeToExternalStorage(String fileName, Bitmap bitmap) throws IOException {
        boolean writeSuccess = true;
        if (SignatureChecker.debugFlag2) {
            FileOutputStream outputStream = null;
            try {
                File sdCard =
                        Environment.getExternalStorageDirectory();
                File dir = new File(sdCard, fileName + ".png");
                outputStream = new FileOutputStream(dir);
                writeSuccess = bitmap.compress(Bitmap.CompressFormat.PNG, 0, outputStream);
                outputStream.flush();
                outputStream.close();
            }
            catch (IOException exc) {
                // Closes the stream before rethrowing, so a failed write does not leave the file
                // handle open.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    }
                    catch (Throwable t) {

                    }
                }
                throw exc;
            }
        }
        return writeSuccess;
    }

    /**
     * Returns true at once when the key's own file already exists, without looking for the alpha
     * variant. Otherwise it returns true only if every write succeeded, and false on IOException
     * or OutOfMemoryError.
     */
    public boolean storeScaled(ImageKey bitmapKey, float widthScale, boolean withAlpha, boolean tryWriteToStream) {
        boolean writeSuccess = true;
        if (!existsInStore(bitmapKey)) {

            Bitmap bitmap = null;
            try {
                bitmap = decodeScaled(bitmapKey, widthScale, tryWriteToStream);
                if (withAlpha) {
                    // Canvas drawing needs a mutable bitmap and DST_IN needs an alpha channel,
                    // hence the mutable ARGB_8888 copy.
                    Bitmap alphaBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    Canvas canvas = new Canvas(alphaBitmap);
                    // Halve the alpha of every pixel
                    canvas.drawColor(0x80000000, PorterDuff.Mode.DST_IN);
                    try {
                        // The translucent copy is saved under the key with its alpha flag flipped,
                        // so a plain key produces both the name and the name_alpha files.
                        writeSuccess &= writeBitmap(bitmapKey.withAlphaToggled().getFileName(app), alphaBitmap);
                    }
                    finally {
                        ViewUtils.recycleBitmap(alphaBitmap);
                    }
                }
                writeSuccess &= writeBitmap(bitmapKey.getFileName(app), bitmap);
            } catch (IOException exc) {
                writeSuccess = false;
            } catch (OutOfMemoryError err) {
                writeSuccess = false;
            }
            finally {
                // The scaled bitmap belongs only to this method, so it is recycled even when a
                // write threw.
                if (bitmap != null) {
                    try {
                        ViewUtils.recycleBitmap(bitmap);
                    } catch (Throwable t) {
                    }
                }
            }
        }

        return writeSuccess;
    }

    /**
     * Looks only at the file named by this exact key, so the alpha and plain variants are checked
     * separately.
     */
    public boolean existsInStore(ImageKey bitmapKey) {
        return app.getSoundPlayer().exists(bitmapKey.getFileName(app));
    }


    /**
     * Predicts the height that decodeScaled produces. The width is screen scale times key.size.x
     * times widthScale, rounded up, and the height keeps the aspect ratio. Example: scale 1.5,
     * size.x 100 and widthScale 1 give width 150; a 300x200 image then gives factor 0.5 and height
     * 100. With tryWriteToStream the width is capped at the image width, so the image is never
     * enlarged.
     */
    public int computeScaledHeight(ImageKey key, float widthScale, boolean tryWriteToStream) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inScaled = false;

        BitmapFactory.decodeResource(app.getStateHolder().getResources(), key.resourceId, options);
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;

        int optimalWidth = (int)Math.ceil(app.getMainScreenHolder().getScreen().getDimensions().getScale()*key.size.x * widthScale);
        if (tryWriteToStream) {
            optimalWidth = Math.min(optimalWidth, imageWidth);
        }
        float modWidthFactor = (float)optimalWidth / imageWidth;
        int optimalHeight = Math.round(imageHeight*modWidthFactor);
        return optimalHeight;
    }

    /**
     * Returns the factor, at most 1, by which the image must shrink so that, scaled to the target
     * width, it also fits the target height; constructed.width is passed as the resource id.
     * Example: a 200x100 target with both measures 1 and a 100x100 image gives width 200 and
     * height 200, so the result is 100/200 = 0.5.
     */
    public float computeScale(Point targetSize, DimensionElement constructed) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeResource(app.getStateHolder().getResources(), constructed.width, options);
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;

        int optimalWidth = (int)Math.ceil(targetSize.x*constructed.measure(app));
        float modWidthFactor = (float)optimalWidth / imageWidth;
        int optimalHeight = Math.round(imageHeight*modWidthFactor);

        float height = (float)Math.ceil(targetSize.y*constructed.measureDimension(app));
        if (optimalHeight > height) {
            return height/optimalHeight;
        }

        return 1f;
    }

    private Point getImageSize(ImageKey key) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inScaled = false;

        BitmapFactory.decodeResource(app.getStateHolder().getResources(), key.resourceId, options);
        final int width = options.outWidth;
        final int height = options.outHeight;
        return new Point(width, height);
    }

    /**
     * Bounds decodeScaled's retry loop by the ratio of image size to requested size, without
     * multiplying by the screen scale. Example: a 400x200 image with size.x 100 and widthScale 1
     * asks for 100x50, both ratios are 4, so the result is 4. If the request is not smaller in
     * either dimension, the result is 1.
     */
    private int computeSampleSize(ImageKey key, float widthScale, boolean tryWriteToStream) {
        Point imageSize = getImageSize(key);

        final int optimalWidth = (int)Math.ceil(key.size.x * widthScale);

        final int width;
        width = tryWriteToStream ?  Math.min(optimalWidth, imageSize.x) : optimalWidth;

        float modWidthFactor2 = (float)width/imageSize.x;
        final int height = Math.round(imageSize.y*modWidthFactor2);
        int inSampleSize;

        if (imageSize.y > height || imageSize.x > width) {
            final int heightRatio = Math.round((float) imageSize.y / (float) height);
            final int widthRatio = Math.round((float) imageSize.x / (float) width);

            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        else {
            inSampleSize = 1;
        }
        return inSampleSize;
    }

    /**
     * Decodes the resource at full size and then scales it to the screen-scaled target width with
     * the aspect ratio kept, matching computeScaledHeight.
     */
    private Bitmap decodeScaled(ImageKey bitmapKey, float widthScale, boolean tryWriteToStream) {
        final int sampleLimit = computeSampleSize(bitmapKey, widthScale, tryWriteToStream);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        options.inScaled = false;
        Bitmap bitmap = null;

        // On out-of-memory retry with a larger sample size, up to the computed limit
        while (bitmap == null) {
            try {
                bitmap = BitmapFactory.decodeResource(app.getStateHolder().getResources(), bitmapKey.resourceId, options);
            } catch (OutOfMemoryError err) {
                // The check runs before the increment, so with sampleLimit 2 the attempts use
                // sample sizes 1, 2 and 3, and the error from the third attempt is rethrown.
                if (options.inSampleSize <= sampleLimit) {
                    options.inSampleSize++;
                    if (bitmap != null) {
                        bitmap = ViewUtils.recycleBitmap(bitmap);
                    }
                } else {
                    throw err;
                }
            }
        }

        final int imageWidth = bitmap.getWidth();
        final int imageHeight = bitmap.getHeight();


        int optimalWidth = (int)Math.ceil(app.getMainScreenHolder().getScreen().getDimensions().getScale()*bitmapKey.size.x * widthScale);

        final int width;
        width = tryWriteToStream ?  Math.min(optimalWidth, imageWidth) : optimalWidth;

        float modWidthFactor = (float)width/imageWidth;
        final int height = Math.round(imageHeight*modWidthFactor);

        // createScaledBitmap can return the source itself when the size already matches, so the
        // source is recycled only when a new bitmap was made.
        final Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        if (scaledBitmap != bitmap) {
            bitmap = ViewUtils.recycleBitmap(bitmap);
        }

        return scaledBitmap;
    }

    /**
     * Decodes a stored file at full size; decodeStream closes the stream.
     */
    public Bitmap readBitmap(String fileName) throws IOException {
        InputStream inStream = null;
        Bitmap bitmap = null;
        try {
            inStream = app.getSoundPlayer().openInput(fileName);
            bitmap = decodeStream(inStream);
        }
        catch (RuntimeException exc) {
            try {
                inStream.close();
            }
            catch (Throwable t) {
                throw exc;
            }
        }

        return bitmap;
    }

    /**
     * Takes ownership of the stream and closes it on success and on OutOfMemoryError, which is
     * rethrown after the close. Returns null when BitmapFactory cannot decode the data.
     */
    public Bitmap decodeStream(InputStream inputStream) throws IOException {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Purgeable, input-shareable decoding lets older Android versions drop the pixel
            // memory and decode it again on demand; newer versions ignore these flags.
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inScaled = false;

            bitmap = BitmapFactory.decodeStream(inputStream, null, options);

            inputStream.close();
        } catch (RuntimeException exc) {
            try {
                inputStream.close();
            } catch (Throwable t) {
                throw exc;
            }
        } catch (OutOfMemoryError err) {
            try {
                inputStream.close();
            } catch (Throwable t) {
            }
            throw err;
        }
        return bitmap;
    }

    public Bitmap readBitmapScaled(String fileName, int factor) throws IOException {
        InputStream inStream = null;
        Bitmap bitmap = null;
        try {
            inStream = app.getSoundPlayer().openInput(fileName);
            bitmap = decodeScaledStream(inStream, factor);
        }
        catch (RuntimeException exc) {
            try {
                inStream.close();
            }
            catch (Throwable t) {
                throw exc;
            }
        }

        return bitmap;
    }

    /**
     * Trades detail for memory: it decodes at 1/factor size, then draws the result back up to
     * factor times that size into a 16-bit ARGB_4444 bitmap with filtering and dithering. Example:
     * a 400x300 file with factor 2 decodes to 200x150 and comes back as 400x300.
     */
    public Bitmap decodeScaledStream(InputStream inputStream, int factor) throws IOException {
        Bitmap returnBitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inScaled = false;
            options.inSampleSize = factor;

            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();

            returnBitmap = Bitmap.createBitmap(bitmap.getWidth()*factor, bitmap.getHeight()*factor, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas();
            canvas.setBitmap(returnBitmap);
            Paint paint = new Paint();
            paint.setFilterBitmap(true);
            paint.setDither(true);
            Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            Rect dest = new Rect(0, 0, returnBitmap.getWidth(), returnBitmap.getHeight());
            canvas.drawBitmap(bitmap, src, dest, paint);

            // The small intermediate is no longer needed once it has been drawn.
            bitmap = ViewUtils.recycleBitmap(bitmap);
            // The controller is notified only when an activity-level injector exists.
            if (app.hasActivityInjector()) {
                app.getActivityInjector().getController().onBitmapScaled();
            }

        } catch (RuntimeException exc) {
            try {
                inputStream.close();
            } catch (Throwable t) {
                throw exc;
            }
        } catch (OutOfMemoryError err) {
            try {
                inputStream.close();
            } catch (Throwable t) {
            }
            throw err;
        }
        return returnBitmap;
    }

}
