/*
 * Shows one of two skill images chosen by an on/off flag that comes from the XML attribute or from
 * setOnOff. The image is set again after attributes are read, after setInjector and on each
 * setOnOff call.
 */
package com.ralmeto.android.fishfarm2.ui.reusable;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class SkillsAchievementsOnOffView extends ScaleAwareImageView {
	private boolean on;

	public SkillsAchievementsOnOffView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		applyAttributes(context, attrs);
	}

	public SkillsAchievementsOnOffView(Context context, AttributeSet attrs) {
		super(context, attrs);

		applyAttributes(context, attrs);
	}

	/**
	 * No attributes are read here, so the flag stays false and no image is set until setInjector
	 * or setOnOff runs.
	 */
	public SkillsAchievementsOnOffView(Context context) {
		super(context);
	}

	protected void applyAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.SkillsAchievementsOnOffView);

		final int n = a.getIndexCount();
		for (int i = 0; i < n; i++) {
			final int attr = a.getIndex(i);

			if (attr == R.styleable.SkillsAchievementsOnOffView_on) {
				on = a.getBoolean(attr, false);
			}
		}
		a.recycle();

		updateImageResource();
	}

	@Override
	public void setInjector(InjectorBase injector) {
		super.setInjector(injector);

		// Sets the on/off image again after the superclass has handled the injector.
		updateImageResource();
	}

	public void setOnOff(boolean on) {
		this.on = on;
		updateImageResource();
	}

	private void updateImageResource() {
		this.setImageResource(on ? R.drawable.skillon : R.drawable.skilloff);
	}
}
