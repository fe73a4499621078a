/*
 * Shows a save thumbnail, falling back to a cached placeholder bitmap when none is available. A
 * thumbnail taken from save data is released when it is replaced or when the view leaves the
 * window. An optional shower task can supply the image instead. When a shower is set, applyLayout
 * runs it rather than resizing the current thumbnail.
 */
package com.ralmeto.android.fishfarm2.ui.reusable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.InjectableView;
import com.ralmeto.android.fishfarm2.ui.bitmapcache.ImageKey;

public class ThumbView extends RelativeLayout implements InjectableView {
	/**
	 * When non-null, applyLayout runs this instead of refreshing the thumbnail; setThumb clears
	 * it.
	 */
	Task shower;
	private ThumbnailKey thumb;
	private Bitmap currentBitmap;
	private InjectorBase injector;
	private ImageView thumbImage;

	public ThumbView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
		readAttributes(context, attrs);
	}

	public ThumbView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		readAttributes(context, attrs);
	}

	public ThumbView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		inflateLayout(context);
		bindViews();
		setupListeners();
	}

	private void readAttributes(Context context, AttributeSet attrs) {

	}

	private void inflateLayout(final Context context) {
		final LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_thumb, this);
	}

	private void bindViews() {
		thumbImage = (ImageView) findViewById(R.id.thumb_thumb);
	}

	private void setupListeners() {
	}

	@Override
	public void setInjector(InjectorBase injector) {
		this.injector = injector;
	}

	public void setGrayOut(boolean grayOut) {
	}

	private Bitmap createPlaceholderBitmap() {
		return this.injector
				.getActivityInjector()
				.getBitmapCache()
				.getBitmap(
						new ImageKey(
								R.drawable.thumbback,
								this.injector.getMainScreenHolder()
										.getScreenHolder().getScreenInfo()
										.getSize()));
	}

	/**
	 * Runs at once; a shower that calls applyThumb with resetShower true keeps itself registered,
	 * while one that calls setThumb clears itself.
	 */
	public void setShower(Task shower) {
		this.shower = shower;
		shower.run();
	}

	public void setThumb(ThumbnailKey thumb) {
		applyThumb(thumb, false);
	}

	/**
	 * The previous thumbnail is released before the new one is fetched; a null key or a missing
	 * bitmap leads to the placeholder.
	 */
	public void applyThumb(ThumbnailKey thumb, boolean resetShower) {
		if (!resetShower) {
			shower = null;
		}

		if (this.thumb != null) {
			injector.getSaveData().release(this.thumb, true);
		}

		this.thumb = thumb;

		Bitmap bm = null;

		if (this.thumb != null) {
			bm = injector.getSaveData().getThumbnail(this.thumb);
		}

		if (bm == null) {
			bm = createPlaceholderBitmap();
		}

		// Compared by identity, so the image view is updated only when a different bitmap object
		// arrives.
		if (currentBitmap != bm) {
			currentBitmap = bm;
			thumbImage.setImageBitmap(bm);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		try {
			// Release happens only while the injector is alive; the bitmap and shower are cleared
			// in every case unless an InjectionException stops the block.
			if (injector != null && !injector.isDisposed() && thumb != null) {
				injector.getSaveData().release(thumb, true);
				thumb = null;
			}

			currentBitmap = null;
			thumbImage.setImageBitmap(currentBitmap);
			shower = null;
		} catch (InjectionException e) {
		}
	}

	@Override
	public void applyLayout(Resources resources, Point screenSize) {
		// Three cases: rerun the shower, fetch the current thumbnail again at the new screen size,
		// or show the placeholder when there is no thumbnail.
		if (shower != null) {
			shower.run();
		} else if (thumb != null) {
			ThumbnailKey resizedThumb = thumb.withSize(screenSize);
			setThumb(resizedThumb);
		} else {
			setThumb(null);
		}
	}

	/**
	 * Clicks are registered on the inner image, not on this layout.
	 */
	@Override
	public void setOnClickListener(View.OnClickListener l) {
		thumbImage.setOnClickListener(l);
	}

}
