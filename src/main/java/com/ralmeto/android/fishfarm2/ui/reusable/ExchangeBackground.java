/*
 * Inflates the left, middle and right background pieces. It passes every setInjector and
 * applyLayout call on to all three, in that order. The view keeps no state of its own.
 * getDrawableLeft lets callers read the left piece's image, for example to measure it once the
 * layout has been applied.
 */
package com.ralmeto.android.fishfarm2.ui.reusable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.InjectableView;

/**
 * Background of one exchange column: a left piece, a stretched middle piece and a right piece.
 * Its padding decides which part of the row it covers.
 */
public class ExchangeBackground extends LinearLayout implements InjectableView {

	private ScaleAwareImageView backgroundLeft;
	private ScaleAwareImageView backgroundMiddle;
	private ScaleAwareImageView backgroundRight;

	public ExchangeBackground(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated into this view itself, so the three pieces are then found by id
		// as its own children.
		inflater.inflate(R.layout.view_exchange_background, this);

		backgroundLeft = (ScaleAwareImageView) findViewById(R.id.exchange_background_left);
		backgroundMiddle = (ScaleAwareImageView) findViewById(R.id.exchange_background_middle);
		backgroundRight = (ScaleAwareImageView) findViewById(R.id.exchange_background_right);
	}

	/**
	 * Null until the first applyLayout has loaded the bitmaps.
	 */
	public Drawable getDrawableLeft() {
		return backgroundLeft.getDrawable();
	}

	@Override
	public void setInjector(InjectorBase injector) {
		// Each piece receives the same injector; this view does not store it, because nothing here
		// needs it directly.
		backgroundLeft.setInjector(injector);
		backgroundMiddle.setInjector(injector);
		backgroundRight.setInjector(injector);
	}

	@Override
	public void applyLayout(Resources resources, Point screenSize) {
		// Each piece lays itself out on its own; this view does not size the pieces against one
		// another.
		backgroundLeft.applyLayout(resources, screenSize);
		backgroundMiddle.applyLayout(resources, screenSize);
		backgroundRight.applyLayout(resources, screenSize);
	}
}
