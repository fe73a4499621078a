/*
 * Draws a square face whose fill colour and mouth curve follow a happiness value. setHappiness
 * stores the value and invalidates the view, and onDraw paints the circle, the eyes and the mouth
 * only while the injector is set and not disposed. Each Paint is created on first use and reused
 * afterwards. The view sizes itself from the height constraint alone, and applyLayout and
 * setGrayOut do nothing.
 */
package com.ralmeto.android.fishfarm2.ui.reusable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.InjectableView;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;

public class HappyFace extends FrameLayout implements InjectableView {
	
	private InjectorBase injector;
	private float happiness;
	private Paint fillPaint;
	private Paint eyePaint;
	private Paint mouthPaint;

	public HappyFace(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public HappyFace(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public HappyFace(Context context) {
		super(context);
		init();
	}

	private void init() {
		// A FrameLayout skips onDraw by default, so without this the face would never be painted.
		setWillNotDraw(false);
	}

	@Override
	public void setInjector(InjectorBase injector) {
		this.injector = injector;
	}

	@Override
	public void applyLayout(Resources resources, Point screenSize) {
	}
	
	public void setHappiness(float happiness) {
		this.happiness = happiness;
		invalidate();
	}
	
	/**
	 * The width spec is discarded and the height spec is passed for both dimensions, so the view
	 * is as wide as it is tall and ignores the width its parent offers.
	 */
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(heightMeasureSpec, heightMeasureSpec); // set to same value to get a square!
    }
	
	private int computeHappinessColor() {
		// Red stays full up to happiness 0.5, and green grows from 0.5 down: 0 gives red (255, 0),
		// 0.25 gives (255, 127), 0.5 gives yellow (255, 255), and 1 gives green (0, 255).
		int red = (int)(255 * Math.min(2 * (1 - happiness), 1));
		int green = (int)(255 * Math.min(2 * happiness, 1));
		int blue = 0;
		
		int color = Color.rgb(red, green, blue);
		return color;
	}
	
	private void drawBackground(Canvas canvas, int size) {
		if(this.fillPaint == null) {
			fillPaint = new Paint();
			fillPaint.setAntiAlias(true);
			fillPaint.setStyle(Paint.Style.FILL);
		}
		
		int fillColor = computeHappinessColor();
		fillPaint.setColor(fillColor);
		canvas.drawCircle(size / 2.0f, size / 2.0f, size / 2.0f, fillPaint);
	}
	
	private void drawEyes(Canvas canvas, int size) {
		if(this.eyePaint == null) {
			this.eyePaint = new Paint();		
			eyePaint.setAntiAlias(true);
			eyePaint.setStyle(Paint.Style.FILL);
			eyePaint.setColor(Color.BLACK);
		}
		
		float eyeSize = 0.075f * size;
		float eyeY = 0.28f * size;
		float leftEyeX = 0.3f * size;
		float rightEyeX = 0.7f * size;
		
		// Each eye is shifted one radius inward and down. For size 200 the radius is 15 and the
		// centres are at (75, 71) and (125, 71).
		canvas.drawCircle(leftEyeX + eyeSize, eyeY + eyeSize, eyeSize, eyePaint);
		canvas.drawCircle(rightEyeX - eyeSize, eyeY + eyeSize, eyeSize, eyePaint);
	}
	
	private void drawMouth(Canvas canvas, int size) {
		if(this.mouthPaint == null) {
			this.mouthPaint = new Paint();
			mouthPaint.setAntiAlias(true);
			mouthPaint.setStyle(Paint.Style.STROKE);
			// The stroke width is read once, when the paint is first created, so later changes to
			// the scaled width do not reach it.
			mouthPaint.setStrokeWidth(ViewUtils.getScaledWidth(injector, R.integer.rel_spa_screen_happyface_mouth_width));
			mouthPaint.setColor(Color.BLACK);
		}
		
		float mouthStartX = 0.2f * size;
		float mouthEndX = 0.8f * size;
		// Both control points sit at mouthTopY + mouthOffsetY. For size 200, happiness 1 gives
		// ends at y 130 with controls at 180, curving downward into a smile; happiness 0 gives
		// ends at 150 with controls at 100, a frown; happiness 0.5 gives a straight line at 140.
		float mouthTopY = (0.75f - 0.1f * happiness) * size;
		float mouthOffsetY = (-0.25f + happiness * 0.5f) * size;
		float mouthControlStart = 0.1f * size;
		
		Path path = new Path();
		path.moveTo(mouthStartX, mouthTopY);
		path.cubicTo(mouthStartX + mouthControlStart, mouthTopY + mouthOffsetY, mouthEndX - mouthControlStart, mouthTopY + mouthOffsetY, mouthEndX, mouthTopY);
		
		canvas.drawPath(path, mouthPaint);
	}
	
	@Override
	protected void onDraw (Canvas canvas) {
		if(injector != null && !injector.isDisposed()) {
			// The smaller side sets the drawing size, and the face is drawn from the top-left
			// corner.
			int size = Math.min(getWidth(), getHeight());

			drawBackground(canvas, size);
			drawEyes(canvas, size);
			drawMouth(canvas, size);
		}
		super.onDraw(canvas);
	}
	

	public void setGrayOut(boolean grayOut) {	
		// Ignore gray out
	}
}
