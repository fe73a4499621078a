/*
 * Wraps a single circle image in a relative layout and places it by margins. setInjector passes
 * the injector to the image. applyLayout lays the image out and then sets equal left and top
 * margins, scaled from the image's intrinsic width. The position is computed once more on the
 * first draw, using the injector held at that time.
 */
package com.ralmeto.android.fishfarm2.ui.reusable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.InjectableView;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;

public class ThumbCircle extends RelativeLayout implements InjectableView {
	private InjectorBase injector;

	private ScaleAwareImageView thumbImage;
	protected boolean firstDraw = true;

	public ThumbCircle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
		readAttributes(context, attrs);
	}

	public ThumbCircle(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		readAttributes(context, attrs);
	}

	public ThumbCircle(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		inflateLayout(context);
		bindViews();
		setupListeners();
	}

	/**
	 * Returns the inner image's drawable, which may be null before one is set.
	 */
	public Drawable getDrawable() {
		return thumbImage.getDrawable();
	}

	private void readAttributes(Context context, AttributeSet attrs) {

	}

	private void inflateLayout(final Context context) {
		final LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_thumb_circle, this);
	}

	private void bindViews() {
		thumbImage = (ScaleAwareImageView) findViewById(R.id.thumbcircle_cirle);
	}

	private void setupListeners() {
	}

	@Override
	public void setInjector(InjectorBase injector) {
		this.injector = injector;
		thumbImage.setInjector(this.injector);
	}

	public void setGrayOut(boolean grayOut) {
	}

	@Override
	public void applyLayout(Resources resources, Point screenSize) {
		thumbImage.applyLayout(resources, screenSize);
		
		updateThumbPosition();
	}

	private void updateThumbPosition() {
		Drawable thumbDrawable = thumbImage.getDrawable();
		if(thumbDrawable != null)
		{
			int dim = thumbDrawable.getIntrinsicWidth();
			// One scaled value serves as both the left and the top margin, so the circle moves by
			// the same amount in each direction.
			int thumbPos = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_thumbcircle_lefttop, dim);
			ViewUtils.setMargins(thumbImage, thumbPos, thumbPos, Integer.MIN_VALUE, Integer.MIN_VALUE);
		}
	}
	
	/**
	 * On the first draw only, the margins are computed again before drawing, using the drawable as
	 * it is by then; later draws skip this step.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (firstDraw) {
			firstDraw = false;
			updateThumbPosition();
		}
		super.onDraw(canvas);
	}
}
