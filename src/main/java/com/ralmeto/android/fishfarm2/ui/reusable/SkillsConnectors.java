/*
 * Draws elbow-shaped lines between pairs of skill views, each line joining an anchor on one view's
 * bottom to an anchor on another's top. Nothing is drawn until both the connection list and the
 * injector are set. The paint is built lazily in onDraw, because its stroke width is scaled
 * through the injector. applyLayout drops the paint so the next draw rebuilds it for the new
 * screen.
 */
package com.ralmeto.android.fishfarm2.ui.reusable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.InjectableView;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;

import java.util.List;

public class SkillsConnectors extends View implements InjectableView {
	public void setConnections(List<Connection> connections) {
		this.connections = connections;
		invalidate();
	}

	public enum ConnectorAnchor {
		center, button1, button2, button3, button4;

		/**
		 * Maps 1–4 to the matching button anchor; any other value, such as 0 or 7, maps to center.
		 */
		public static ConnectorAnchor fromIndex(int index) {
			ConnectorAnchor ca;
			switch (index) {
			case 1:
				ca = button1;
				break;
			case 2:
				ca = button2;
				break;
			case 3:
				ca = button3;
				break;
			case 4:
				ca = button4;
				break;
			default:
				ca = center;
			}
			return ca;
		}
	}

	/**
	 * Immutable pair of views and anchors; the views are asked for coordinates each time onDraw
	 * runs.
	 */
	public static class Connection {
		private SkillsBackgroundView startView;
		private SkillsBackgroundView endView;
		private ConnectorAnchor startAnchor;
		private ConnectorAnchor endAnchor;

		public SkillsBackgroundView getStartView() {
			return startView;
		}

		public SkillsBackgroundView getEndView() {
			return endView;
		}

		public ConnectorAnchor getStartAnchor() {
			return startAnchor;
		}

		public ConnectorAnchor getEndAnchor() {
			return endAnchor;
		}

		public Connection(SkillsBackgroundView startView,
				ConnectorAnchor startAnchor, SkillsBackgroundView endView,
				ConnectorAnchor endAnchor) {
			super();
			this.startView = startView;
			this.endView = endView;
			this.startAnchor = startAnchor;
			this.endAnchor = endAnchor;
		}
	}

	private Paint paint;
	private InjectorBase injector;
	private List<Connection> connections;
	private Path connectorPath;

	public SkillsConnectors(Context context) {
		super(context);
	}

	public SkillsConnectors(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SkillsConnectors(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (connections != null && injector != null) {

			// Paint and path are created together, so connectorPath is non-null whenever paint is.
			if (paint == null) {
				paint = new Paint();
				paint.setAntiAlias(true);
				paint.setColor(getContext().getResources().getColor(
						R.color.skill_connector));
				paint.setStrokeWidth(ViewUtils.getScaledWidth(injector,
						R.integer.rel_spa_screen_popup_skills_connectors_width));
				paint.setStyle(Paint.Style.STROKE);

				connectorPath = new Path();
			}

			for (Connection connection : connections) {
				int startX = connection.getStartView().getXPosition(
						connection.getStartAnchor());
				int endX = connection.getEndView().getXPosition(
						connection.getEndAnchor());
				int startY = connection.getStartView().getYPositionBottom();
				int endY = connection.getEndView().getYPositionTop();
				// The line runs down from the start, across at the midpoint and down to the end.
				// For example, startY 100 and endY 300 give a horizontal run at 200.
				int middleY = (startY + endY) / 2;
				
				// One path object is reused, so it must be cleared before each connection is
				// traced.
				connectorPath.reset();
				connectorPath.moveTo(startX, startY);
				connectorPath.lineTo(startX, middleY);
				connectorPath.lineTo(endX, middleY);
				connectorPath.lineTo(endX, endY);

				canvas.drawPath(connectorPath, paint);
			}
		}
	}

	@Override
	public void setInjector(InjectorBase injector) {
		this.injector = injector;
	}

	public void setGrayOut(boolean grayOut) {
	}

	@Override
	public void applyLayout(Resources resources, Point screenSize) {
		resetPaint();
	}

	/**
	 * Invalidating makes the next onDraw rebuild the paint with the current scaled stroke width.
	 */
	private void resetPaint() {
		paint = null;
		invalidate();
	}
}
