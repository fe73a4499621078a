/*
 * Sizes the loader image against the current layout size. computeLoaderSize reads only the image
 * bounds and shrinks them to fit the layout at the same aspect ratio. measure and
 * computeScaledHeight then scale the base measure by the share of layout width or height the
 * loader fills, capped at 1.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.graphics.BitmapFactory;
import android.graphics.Point;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class LoaderSizeElement extends TextElement {
    public LoaderSizeElement(int id, int scaleHeightId) {
        super(id, scaleHeightId);
    }

    /**
     * Size of the loader image, shrunk to fit into the layout while keeping its aspect ratio.
     */
    public static Point computeLoaderSize(InjectorBase context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so no pixel data is loaded; outWidth and outHeight carry
        // the size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getStateHolder().getResources(), R.drawable.loader, options);
        int width = options.outWidth;
        int height = options.outHeight;
        float floatScale = ((float) width) / ((float) height);
        int layoutWidth = context.getMainScreenHolder().getDisplay().getLayout().getSize().x;
        int layoutHeight = context.getMainScreenHolder().getDisplay().getLayout().getSize().y;
        // Width is clamped first, then height, so a loader too big in both directions ends up
        // inside both. For example, an 800x400 loader in a 600x1000 layout has ratio 2.0, giving
        // width 600 and height 300, and the height check leaves that as it is.
        if (layoutWidth < width) {
            width = layoutWidth;
            height = (int) ((float) width / floatScale);
        }
        if (layoutHeight < height) {
            height = layoutHeight;
            width = (int) ((float) height * floatScale);
        }
        return new Point(width, height);
    }

    @Override
    public float measure(InjectorBase context) {
        Point loaderSize = computeLoaderSize(context);
        int layoutWidth = context.getMainScreenHolder().getDisplay().getLayout().getSize().x;
        float widthRatio = (float) loaderSize.x / layoutWidth;
        return Math.min(1, widthRatio) * super.measure(context);
    }

    public float computeScaledHeight(InjectorBase context) {
        Point loaderSize = computeLoaderSize(context);
        int layoutHeight = context.getMainScreenHolder().getDisplay().getLayout().getSize().y;
        float heightRatio = (float) loaderSize.y / layoutHeight;
        float standardHeight = layoutHeight;
        return Math.min(1, heightRatio) * super.measure(context) * standardHeight;
    }
}
