/*
 * An image view fixed to the piggy drawable whose visibility follows a boolean value in the game's
 * state holder. It subscribes when the injector is set, and again on attach if an injector exists.
 * It unsubscribes on detach. Each subscription applies the current value immediately and installs
 * a fresh click listener.
 */
package com.ralmeto.android.fishfarm2.ui.reusable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;

public class VideoTeaser extends ScaleAwareImageView {
	private ChangeListener<Boolean> visibilityObserver;

	public VideoTeaser(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public VideoTeaser(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VideoTeaser(Context context) {
		super(context);
	}

	@Override
	protected void readAttributes(Context context, AttributeSet attrs) {
		// XML attributes are ignored; the drawable and both rotation flags are always fixed here.
		imageResourceId = R.drawable.piggy;
		rotateHorizontal = false;
		rotateVertical = false;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		
		// Skipped in the layout editor and before an injector exists, since subscribing walks the
		// injector chain.
		if(!isInEditMode() && injector != null) {
			subscribeVisibility();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		unsubscribeVisibility();
	}

	@Override
	public void setInjector(InjectorBase injector) {
		super.setInjector(injector);
		subscribeVisibility();
	}

	/**
	 * Created once and reused, so the listener removed on detach is the same object that was
	 * added.
	 */
	private ChangeListener<Boolean> getVisibilityObserver() {
		if (visibilityObserver == null) {
			visibilityObserver = new TeaserCallback(this);
		}

		return visibilityObserver;
	}

	final void applyVisibility(boolean visible) {
		// INVISIBLE rather than GONE, so the teaser keeps its space in the layout while hidden.
		this.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	private void subscribeVisibility() {
		injector.getActivityInjector().getGameInjector()
				.getComponentInjector().getStateHolder().getVisibility()
				.addListener(getVisibilityObserver());

		applyVisibility(injector.getActivityInjector().getGameInjector()
				.getComponentInjector().getStateHolder().getVisibility()
				.getValue());

		// Each subscription sets a new click listener, replacing the one set before.
		this.setOnClickListener(new VideoTeaserClickListener(this));
	}

	/**
	 * Any failure is swallowed, including a NullPointerException when no injector was ever set.
	 */
	private void unsubscribeVisibility() {
		try {
			injector.getActivityInjector().getGameInjector()
					.getComponentInjector().getStateHolder().getVisibility()
					.removeListener(getVisibilityObserver());
		} catch (Throwable e) {
		}
	}
	@Override
	public void applyLayout(Resources resources, Point screenSize) {
		super.applyLayout(resources, screenSize);
	}
	
}
