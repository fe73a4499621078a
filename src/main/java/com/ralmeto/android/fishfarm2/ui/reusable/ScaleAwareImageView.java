/*
 * Displays a bitmap taken from the activity's bitmap cache, keyed by resource id, target size and
 * a gray toggle, and can mirror it horizontally or vertically. applyLayout builds the key and
 * swaps in a new bitmap only when the key or a flip flag has changed, then releases the previous
 * key's bitmap. Detaching releases the current bitmap. The flip and gray setters re-run
 * applyLayout with the screen size when the injector is set and not disposed. setInjector must
 * come before any layout pass, because applyLayout reaches the cache through the injector.
 */
package com.ralmeto.android.fishfarm2.ui.reusable;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.InjectableView;
import com.ralmeto.android.fishfarm2.ui.bitmapcache.ImageKey;

public class ScaleAwareImageView extends ImageView implements InjectableView {

    /**
     * A value of -1 means no image, in which case applyLayout clears the bitmap.
     */
    int imageResourceId = -1;
    InjectorBase injector;
    /**
     * Key of the bitmap currently held from the cache, or null before the first layout. Detaching
     * sets its resourceId to -1 once the bitmap is released.
     */
    ImageKey bitmapKey;
    /**
     * Written by the flip setters after their layout pass. applyLayout compares them with the
     * requested flags, so a change of flip alone forces a new bitmap and matrix.
     */
    boolean lastRotateHorizontal;
    boolean lastRotateVertical;
    boolean rotateHorizontal;
    boolean rotateVertical;
    boolean grayedOut;

    public ScaleAwareImageView(Context context) {
        super(context);
    }

    public ScaleAwareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs);
    }

    public ScaleAwareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        readAttributes(context, attrs);
    }


    /**
     * This only copies the image id and the flip flags into fields. Nothing is loaded until
     * applyLayout runs.
     */
    protected void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScaleAwareImageView);

        final int N = a.getIndexCount();
        for(int i = 0; i < N; ++i)
        {
            int attr = a.getIndex(i);
            if (attr == R.styleable.ScaleAwareImageView_image)
            {
                imageResourceId  = a.getResourceId(attr, -1);

            }
            else if (attr == R.styleable.ScaleAwareImageView_rotateHorizontal)
            {
                rotateHorizontal = a.getBoolean(attr, false);
            }
            else if (attr == R.styleable.ScaleAwareImageView_rotateVertical)
            {
                rotateVertical = a.getBoolean(attr, false);
            }
        }
        a.recycle();
    }

    public void setRotateHorizontal(boolean rotateHorizontal)
    {
        this.rotateHorizontal = rotateHorizontal;
        // The layout is re-run only when the injector is set and not disposed, using the full
        // screen size as dimensions. lastRotateHorizontal is updated afterwards, so that pass
        // still sees the change.
        if (this.injector != null && !injector.isDisposed())
            applyLayout(injector.getStateHolder().getResources(), injector.getMainScreenHolder().getScreen().getDisplayInfo().getSize());
        lastRotateHorizontal = rotateHorizontal;
    }

    public void setRotateVertical(boolean rotateVertical)
    {
        this.rotateVertical = rotateVertical;
        if (this.injector != null && !injector.isDisposed())
            applyLayout(injector.getStateHolder().getResources(), injector.getMainScreenHolder().getScreen().getDisplayInfo().getSize());
        lastRotateVertical = rotateVertical;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        try {
            if (injector != null && !injector.isDisposed() && bitmapKey != null)
            {
                injector.getActivityInjector().getBitmapCache().releaseBitmap(bitmapKey);
                // Marking the key as released lets the next applyLayout skip releasing it a second
                // time.
                bitmapKey.resourceId = -1;
            }
            // The bitmap reference is dropped even when nothing was released.
            setImageBitmap(null);
        }
        catch (InjectionException ex)
        {

        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Reattaching re-runs the layout with the size stored in the last key, so the bitmap
        // dropped on detach can be fetched again.
        if (bitmapKey != null && !injector.isDisposed())
            applyLayout(injector.getStateHolder().getResources(), bitmapKey.size);
    }

    @Override
    public void setImageResource(int resId) {
        // Only the id is stored here. The bitmap changes at once only when an earlier layout left
        // a key to take the size from; otherwise it waits for the next applyLayout.
        imageResourceId = resId;

        if ( bitmapKey != null)


            applyLayout(injector.getStateHolder().getResources(), bitmapKey.size);
    }

    @Override
    public void applyLayout(Resources resources, Point dimensions) {

        if (imageResourceId != -1)
        {
            // The key combines the resource id with the target dimensions. When the view is grayed
            // out, the alpha-toggled variant of the same key is used.
            ImageKey resultKey = new ImageKey(imageResourceId, dimensions);
            if (grayedOut)
                resultKey = resultKey.withAlphaToggled();

            if (!resultKey.equals(bitmapKey) || rotateHorizontal != lastRotateHorizontal
                    || lastRotateVertical != rotateVertical)
            {
                // switch out
                // The gray variant is chosen before the key comparison, so the stored key carries
                // the alpha toggle. The new bitmap is shown before the old key is released.
                Bitmap bitmap = injector.getActivityInjector().getBitmapCache().getBitmap(resultKey);
                setImageBitmap(bitmap);

                // Release is skipped when there is no old key or when the old key was already
                // released on detach.
                if (bitmapKey != null && bitmapKey.resourceId != -1)
                {
                    injector.getActivityInjector().getBitmapCache().releaseBitmap(bitmapKey);
                }

                bitmapKey = resultKey;

                Matrix transformations = null;
                // For a 100x40 bitmap flipped horizontally, scaling by -1 and 1 maps x from 0..100
                // to -100..0, and translating by 100 moves it back to 0..100. A vertical flip uses
                // the height in the same way.
                if (bitmap != null && (rotateHorizontal || rotateVertical))
                {
                    transformations = new Matrix();

                    // The MATRIX scale type is set only when flipping. Otherwise the existing
                    // scale type stays in effect.
                    this.setScaleType(ImageView.ScaleType.MATRIX);

                    float leftTransform = 1;
                    float upTransform = 1;
                    int leftOffset = 0;
                    int upOffset = 0;
                    if (rotateHorizontal)
                    {

                        leftOffset = bitmap.getWidth();
                        leftTransform = -1;
                    }

                    if (rotateVertical)
                    {

                        upOffset = bitmap.getHeight();
                        upTransform = -1;
                    }



                    transformations.postScale(leftTransform, upTransform);

                    transformations.postTranslate(leftOffset, upOffset);
                }


                // A null matrix resets the view to the identity, which undoes any earlier flip.
                this.setImageMatrix(transformations);

            }
        }

        else
        {
            // With no resource id the view shows nothing, and bitmapKey is left unchanged.
            setImageBitmap(null);
        }


    }

    @Override
    public void setInjector(InjectorBase injector) {

        this.injector = injector;
    }

    public void setGrayOut(boolean grayOut) {
        // The flag only takes effect through the key built in applyLayout, so the layout is re-run
        // when the injector is set and not disposed.
        grayedOut = grayOut;

        if (this.injector != null && !injector.isDisposed())
            applyLayout(injector.getStateHolder().getResources(), injector.getMainScreenHolder().getScreen().getDisplayInfo().getSize());
    }
}
