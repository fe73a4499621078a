/*
 * Inflates a back image, three bar pieces and a percent text, and keeps a progress and a maximum
 * that XML can set. Each setter, setInjector and applyLayout ends in updateProgress.
 * updateProgress does nothing until the injector is set. After that it writes the percent text and
 * cuts the middle piece to that percent of its image width. applyLayout lays the children out
 * before that call, so the middle drawable can be measured.
 */
package com.ralmeto.android.fishfarm2.ui.reusable;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.InjectableView;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;

/**
 * Experience bar of the upper status: a back image, over it a bar of start piece, a middle piece
 * cut to the progress and an end piece, and the progress in percent.
 */
public class ExperienceIndicator extends FrameLayout implements InjectableView {

	private InjectorBase injector;
	/**
	 * Progress counts against maximumProgress rather than being a percent; updateProgress converts
	 * it.
	 */
	private int progress = 0;
	private int maximumProgress = 100;

	private ScaleAwareImageView back;
	private ScaleAwareImageView start;
	private ScaleAwareImageView middle;
	private ScaleAwareImageView end;
	private FontAwareTextView text;

	public ExperienceIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		readAttributes(context, attrs);
	}

	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_experience_indicator, this);

		back = (ScaleAwareImageView) findViewById(R.id.experienceindicator_back);
		start = (ScaleAwareImageView) findViewById(R.id.experienceindicator_start);
		middle = (ScaleAwareImageView) findViewById(R.id.experienceindicator_middle);
		end = (ScaleAwareImageView) findViewById(R.id.experienceindicator_end);
		text = (FontAwareTextView) findViewById(R.id.experienceindicator_text);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExperienceIndicator);
		final int n = a.getIndexCount();
		for (int i = 0; i < n; i++) {
			int attr = a.getIndex(i);
			// Only attributes present in XML are visited, so unset ones keep the field defaults of
			// 0 and 100.
			if (attr == R.styleable.ExperienceIndicator_progress) {
				progress = a.getInt(attr, 0);
			} else if (attr == R.styleable.ExperienceIndicator_maximumProgress) {
				maximumProgress = a.getInt(attr, 100);
			}
		}
		a.recycle();
	}

	/**
	 * Every setter redraws at once, so setting progress and maximum one after the other draws
	 * twice, the first time with the other value still old.
	 */
	public void setProgress(int progress) {
		this.progress = progress;
		updateProgress();
	}

	public void setMaximumProgress(int maximumProgress) {
		this.maximumProgress = maximumProgress;
		updateProgress();
	}

	@Override
	public void setInjector(InjectorBase injector) {
		this.injector = injector;
		back.setInjector(injector);
		start.setInjector(injector);
		middle.setInjector(injector);
		end.setInjector(injector);
		text.setInjector(injector);
		updateProgress();
	}

	@Override
	public void applyLayout(Resources resources, Point screenSize) {
		back.applyLayout(resources, screenSize);
		start.applyLayout(resources, screenSize);
		middle.applyLayout(resources, screenSize);
		end.applyLayout(resources, screenSize);
		text.applyLayout(resources, screenSize);

		// One scaled width pads the text equally on the left and on the right.
		int textPadding = ViewUtils.getScaledWidth(injector, R.integer.rel_spa_screen_progress_text_left);
		ViewUtils.setHorizontalPadding(text, textPadding, textPadding);
		updateProgress();
	}

	/**
	 * The middle piece keeps its full width at the maximum and is cut from the right below it.
	 */
	private void updateProgress() {
		if (injector == null) {
			return;
		}
		// Integer division rounds down: 37 of 150 gives 3700 / 150 = 24 percent. Nothing clamps
		// the result, so 180 of 150 gives 120.
		int percent = progress * 100 / maximumProgress;
		text.setText(injector.getStateHolder().getString(R.string.progressbar_percent, percent));

		Drawable middleDrawable = middle.getDrawable();
		if (middleDrawable != null) {
			// Multiplying before dividing keeps small percents: a 200 px wide middle image at 24
			// percent becomes 200 * 24 / 100 = 48 px.
			ViewUtils.setWidth(middle, middleDrawable.getIntrinsicWidth() * percent / 100);
		}
	}
}
