/*
 * Shows an image taken from the activity's drawable cache by resource id, and gives its handle
 * back to the cache on detach. The id comes from the image attribute or from setImageResourceId.
 * applyImage loads it on attach or when the id is set, but only once an injector is set, and then
 * releases the previous handle. setInjector does not load anything, so it must come before
 * attachment for the image to appear. On detach the handle is released, its key is set to -1 and
 * the drawable is cleared.
 */
package com.ralmeto.android.fishfarm2.ui.reusable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.core.Injectable;
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.drawablecache.CacheKey;

/**
 * An ImageView which takes its image from the image cache and releases
 * it there again when detached from the window.
 * 
 * @see ImageView
 *
 */
public class MemoryAwareImageView extends ImageView implements Injectable {
	
	private InjectorBase injector;
	private CacheKey imageHandle;
	/**
	 * -1 means no image; applyImage then leaves the current drawable in place.
	 */
	private int imageResourceId = -1;

	public MemoryAwareImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		readAttributes(context, attrs);
	}

	public MemoryAwareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		readAttributes(context, attrs);
	}

	public MemoryAwareImageView(Context context) {
		super(context);
	}

	private void readAttributes(Context context, AttributeSet attrs) {		
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MemoryAwareImageView);

		final int count = array.getIndexCount();

		for(int i = 0; i < count; i++) {
			int key = array.getIndex(i);

			if(key == R.styleable.MemoryAwareImageView_image) {
				this.imageResourceId = array.getResourceId(key, -1);  
			}
		}

		array.recycle();
	}

	@Override
	public void setInjector(InjectorBase injector) {
		this.injector = injector;
	}
	
	public void setImageResourceId(int imageResourceId) {
		this.imageResourceId = imageResourceId;
		applyImage();
	}

	
	private void applyImage() {
		if(imageResourceId != -1 && injector != null)
		{
			CacheKey key = new CacheKey(imageResourceId);
			// The new drawable is fetched before the old handle is released, so the view never
			// shows a drawable that has already been given back.
			Drawable image = injector.getActivityInjector().getDrawableCache().getDrawable(key);
			setImageDrawable(image);
			// A handle whose key is -1 was already released on detach, so re-attaching does not
			// release it a second time.
			if(imageHandle != null && imageHandle.key != -1) {
				injector.getActivityInjector().getDrawableCache().release(imageHandle);				
			}
			imageHandle = key;
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		
		try
		{
			if(injector != null && !injector.isDisposed() && imageHandle != null) {
				injector.getActivityInjector().getDrawableCache().release(imageHandle);
				// Marks this handle object as released, so that the next applyImage call skips its
				// release check.
				imageHandle.key = -1;
				setImageDrawable(null);
			}
		}
		catch(InjectionException ex)
		{
			// Ignored.
		}
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		
		applyImage();
	}
}
