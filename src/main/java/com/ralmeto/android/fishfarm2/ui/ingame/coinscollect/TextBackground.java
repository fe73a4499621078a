/*
 * Message-box background that draws a cloud-like border of randomly sized ovals around its edges
 * and fills the interior. onMeasure rebuilds the oval list through generateSegments only when the
 * measured size changes, drawing sizes and offsets from the session state's nextFloat. onDraw
 * strokes and fills those ovals, then fills an inset rectangle over the middle. Diameter and line
 * width come from scaled resources through the injector, so nothing is drawn until setInjector has
 * run.
 */
package com.ralmeto.android.fishfarm2.ui.ingame.coinscollect;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.math.Vector2;
import com.ralmeto.android.fishfarm2.ui.InjectableView;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

import java.util.ArrayList;
import java.util.List;

public class TextBackground extends LinearLayout implements InjectableView 
{
	/**
	 * Ovals around the four edges, regenerated only when the measured size changes.
	 */
	private List<RectF> segments = new ArrayList<RectF>();
	private InjectorBase injector;
	private Paint strokePaint;
	private Paint fillPaint;
	/**
	 * Both start at 0, so a first measurement of 0x0 returns early and leaves segments empty.
	 */
	private int lastWidth;
	private int lastHeight;
	/**
	 * Placeholder values of 1 until refreshDimensions reads the scaled sizes.
	 */
	private float diameter = 1;
	private float lineWidth = 1;
	/**
	 * Smallest fraction of the diameter an oval may have. It also sets the minimum width near an
	 * edge and the inset of the filled rectangle.
	 */
	private float overlapRatio = 0.6f;

	public TextBackground(Context context) 
	{
		super(context);
		this.init();
	}

	public TextBackground(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.init();
	}
	
	private void init()
	{
		// A LinearLayout is a ViewGroup, which skips onDraw by default. This call makes onDraw
		// run.
		this.setWillNotDraw(false);
	}

	@Override
	public void setInjector(InjectorBase value) 
	{
		this.injector = value;
		this.refreshDimensions();
	}

	@Override
	public void applyLayout(Resources resources, Point point) 
	{
		this.refreshDimensions();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		this.generateSegments();
	}
	
	public void setGrayOut(boolean grayOut) 
	{
	}

	/**
	 * Both paints are built lazily from injector resources, so refreshDimensions can reset them.
	 * The path holds every oval as a full 0–360 arc.
	 */
	private void drawSegments(Canvas canvas, List<RectF> segments)
	{
		if (this.strokePaint == null)
		{
			this.strokePaint = new Paint();
			this.strokePaint.setAntiAlias(true);
			this.strokePaint.setStyle(Paint.Style.STROKE);
			this.strokePaint.setStrokeWidth(this.lineWidth);
			int color = this.injector.getStateHolder().getResources().getColor(R.color.coinscollect_dark);
			this.strokePaint.setColor(color);
		}
		if (this.fillPaint == null)
		{
			this.fillPaint = new Paint();
			this.fillPaint.setAntiAlias(true);
			this.fillPaint.setStyle(Paint.Style.FILL);
			int color = this.injector.getStateHolder().getResources().getColor(R.color.coinscollect_light);
			this.fillPaint.setColor(color);
		}
		Path path = new Path();
		for (RectF segment : segments)
		{
			path.addArc(segment, 0, 360);
		}
		// Filling after stroking covers the outline parts that lie inside neighbouring ovals. Only
		// the outer scalloped edge keeps the dark stroke.
		canvas.drawPath(path, this.strokePaint);
		canvas.drawPath(path, this.fillPaint);
	}
	
	private void drawBackground(Canvas canvas)
	{
		// Example: with diameter 100 and lineWidth 4, the inset is 100*0.6*0.5+2 = 32. A 400x200
		// view fills 32..368 by 32..168, bridging the inner edges of the border ovals.
		float usedDiameter = this.diameter * this.overlapRatio * 0.5f + this.lineWidth * 0.5f;
		float maxLeft = 0 + usedDiameter;
		float maxRight = this.getMeasuredWidth() - usedDiameter;
		float maxTop = 0 + usedDiameter;
		float maxBottom = this.getMeasuredHeight() - usedDiameter;
		
		// This uses fillPaint, which drawSegments creates, so drawSegments must run first.
		canvas.drawRect(new RectF(maxLeft, maxTop, maxRight, maxBottom), this.fillPaint);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// The injector supplies colours and may already be disposed, so drawing is skipped in both
		// cases.
		if (this.injector != null && this.injector.isDisposed() == false)
		{
			this.drawSegments(canvas, this.segments);
			this.drawBackground(canvas);
		}
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void generateSegments()
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			// Width-and-state values include the too-small flag, so a change in that flag alone
			// also triggers regeneration.
			if (this.getMeasuredWidthAndState() == this.lastWidth && this.getMeasuredHeightAndState() == this.lastHeight)
			{
				return;
			}
			
			this.lastWidth = this.getMeasuredWidthAndState();
			this.lastHeight = this.getMeasuredHeightAndState();
		}
		else
		{
			if (this.getMeasuredWidth() == this.lastWidth && this.getMeasuredHeight() == this.lastHeight)
			{
				return;
			}
			
			this.lastWidth = this.getMeasuredWidth();
			this.lastHeight = this.getMeasuredHeight();
		}
		this.segments.clear();
		
		Rect drawRect = new Rect(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
		
		Vector2 segmentSize;
		float segmentOffset;
		
		float startX;
		float endX;
		float y;
		RectF segment;
		int x;
		
		x = drawRect.left;
		// Top row: ovals are laid left to right along the top edge.
		while (x < drawRect.right)
		{
			// For a draw r, the size is diameter*(0.6+0.4r). With diameter 100 and r=0.5 that
			// gives 80, and for r between 0 and 1 it stays between 60 and 100.
			segmentSize = new Vector2(
					this.diameter * (this.injector.getSessionState().nextFloat() * (1 - this.overlapRatio) + this.overlapRatio),
					this.diameter * (this.injector.getSessionState().nextFloat() * (1 - this.overlapRatio) + this.overlapRatio));
			// The oval is pulled left by up to 40% of its width so neighbours overlap. For width
			// 80 and r=0.5, the offset is 16.
			segmentOffset = this.injector.getSessionState().nextFloat() * segmentSize.x * (1 - this.overlapRatio);
			
			startX = Math.max(0, x - segmentOffset);
			endX = Math.min(startX + segmentSize.x, drawRect.right);
			// An oval cut short by the right edge is widened leftward to 60% of its size. Example:
			// a width-80 oval clipped to 30 restarts 48 before the edge.
			if (endX - startX < segmentSize.x * overlapRatio)
			{
				startX = endX - segmentSize.x * overlapRatio;
			}
			if (endX > drawRect.right + segmentSize.x * 0.5f)
			{
				break;
			}
			y = drawRect.top + 0;
			
			segment = new RectF(
					startX + this.lineWidth * 0.5f, 
					y + this.lineWidth * 0.5f, 
					endX - this.lineWidth * 0.5f, 
					y + segmentSize.y);
			this.segments.add(segment);
			
			// With width 80, offset 16 and lineWidth 4, x advances 60. Because x is an int, the
			// compound += truncates the fractional step.
			x += Math.max(0, segmentSize.x - segmentOffset - this.lineWidth);
		}
		
		x = drawRect.left;
		while (x < drawRect.right)
		{
			segmentSize = new Vector2(
					this.diameter * (this.injector.getSessionState().nextFloat() * (1 - this.overlapRatio) + this.overlapRatio),
					this.diameter * (this.injector.getSessionState().nextFloat() * (1 - this.overlapRatio) + this.overlapRatio));
			segmentOffset = this.injector.getSessionState().nextFloat() * segmentSize.x * (1 - this.overlapRatio);
			
			startX = Math.max(drawRect.left, x - segmentOffset);
			endX = Math.min(startX + segmentSize.x, drawRect.right);
			if (endX - startX < segmentSize.x * overlapRatio)
			{
				startX = endX - segmentSize.x * overlapRatio;
			}
			if (endX > drawRect.right + segmentSize.x * 0.5f)
			{
				break;
			}
			
			// Bottom row: ovals are aligned so their lower edge sits on the bottom minus half the
			// line width.
			y = drawRect.bottom - 0 - segmentSize.y;

			segment = new RectF(
					startX + this.lineWidth * 0.5f, 
					y,
					endX - this.lineWidth * 0.5f, 
					drawRect.bottom - 0 - this.lineWidth * 0.5f);
			this.segments.add(segment);
			
			x += Math.max(0, segmentSize.x - segmentOffset - this.lineWidth);
		}
		
		float startY;
		float endY;
		
		y = drawRect.top;
		while (y < drawRect.bottom)
		{
			segmentSize = new Vector2(
					this.diameter * (this.injector.getSessionState().nextFloat() * (1 - this.overlapRatio) + this.overlapRatio),
					this.diameter * (this.injector.getSessionState().nextFloat() * (1 - this.overlapRatio) + this.overlapRatio));
			segmentOffset = this.injector.getSessionState().nextFloat() * segmentSize.y * (1 - this.overlapRatio);
			
			// Left column: ovals hug the left edge, stepping down by the same rule applied to
			// heights.
			x = drawRect.left + 0;

			endX = x + segmentSize.x;

			startY = Math.max(drawRect.top, drawRect.top + y - segmentOffset);
			endY = startY + segmentSize.y;
			if (endY - startY < segmentSize.y * overlapRatio)
			{
				startY = endY - segmentSize.y * overlapRatio;
			}
			if (endY > drawRect.bottom + segmentSize.y * 0.5f)
			{
				break;
			}
			// The height is clamped only after the break test. A last oval can therefore end
			// exactly at the bottom, while one starting beyond half its height past it stops the
			// loop.
			endY = Math.min(endY, drawRect.bottom);
			
			segment = new RectF(
					x + this.lineWidth * 0.5f, 
					startY + this.lineWidth * 0.5f,
					endX, 
					endY - this.lineWidth * 0.5f);
			this.segments.add(segment);
			
			// The cast back to int truncates the step, matching the horizontal loops.
			y = (int) (y + Math.max(0, (segmentSize.y - segmentOffset - this.lineWidth)));
		}

		y = drawRect.top;
		while (y < drawRect.bottom)
		{
			segmentSize = new Vector2(
					this.diameter * (this.injector.getSessionState().nextFloat() * (1 - this.overlapRatio) + this.overlapRatio),
					this.diameter * (this.injector.getSessionState().nextFloat() * (1 - this.overlapRatio) + this.overlapRatio));
			segmentOffset = this.injector.getSessionState().nextFloat() * segmentSize.y * (1 - this.overlapRatio);
			
			// Right column: ovals end at the right edge minus half the line width.
			x = drawRect.right - 0;
			
			startX = x - segmentSize.x;

			startY = Math.max(drawRect.top, drawRect.top + y - segmentOffset);
			endY = startY + segmentSize.y;
			if (endY - startY < segmentSize.y * overlapRatio)
			{
				startY = endY - segmentSize.y * overlapRatio;
			}
			if (endY > drawRect.bottom + segmentSize.y * 0.5f)
			{
				break;
			}
			endY = Math.min(endY, drawRect.bottom);
			
			segment = new RectF(
					startX, 
					startY + this.lineWidth * 0.5f,
					x - this.lineWidth * 0.5f,
					endY - this.lineWidth * 0.5f);
			this.segments.add(segment);
			
			y = (int) (y + Math.max(0, (segmentSize.y - segmentOffset - this.lineWidth)));
		}
	}

	/**
	 * Reads the scaled diameter and line width, then drops both paints so they are rebuilt with
	 * the new stroke width on the next draw. The segments themselves change only at the next
	 * measure with a different size.
	 */
	private void refreshDimensions() 
	{
		this.diameter = ViewUtils.getScaledWidth(this.injector, R.integer.rel_diameter_screen_coinscollect_messagebox);
		this.lineWidth = ViewUtils.getScaledWidth(this.injector, R.integer.rel_linewidth_screen_coinscollect_messagebox);
		
		this.strokePaint = null;
		this.fillPaint = null;
	}
}
