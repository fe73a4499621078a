/*
 * Settings control that shows a slider setting, with the slider's range taken from the kind. User
 * drags reach the slider settings through the change listener. Changes to the stored value come
 * back through a cached binding that resets the progress. A new layout size tears down the content
 * and rebuilds it, then applies the injector, layout and progress again.
 */
package com.ralmeto.android.fishfarm2.ui.reusable.settings;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.LayoutInflater;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.settings.SettingItem;
import com.ralmeto.android.fishfarm2.ui.reusable.Slider;

public class SliderSettingsView extends SettingsItemView {
	
	private Slider slider;
	
	private Point lastSize;
	
	private ChangeListener<Integer> binding;
	
	public SliderSettingsView(Context context) {
		super(context);
		
		setUp(context);
	}
	
	private void setUp(Context context) {
		inflateLayout(context);
		findSlider();
		attachListener();
		// At construction the kind is unset, so the maximum is only set once a kind arrives or on
		// a rebuild.
		updateMax();
	}
	
	@Override
	protected void onKindChanged(SettingItem previous) {
		super.onKindChanged(previous);
		updateMax();
		// Progress is applied again so it is not limited by the previous kind's maximum.
		refresh();
	}

	private void updateMax() {
		if(slider != null && kind != null)
			slider.setMax(kind.getSliderMax());
	}

	private void attachListener() {
		slider.setOnSeekBarChangeListener(new SliderChangeListener(this));
	}
	
	private void inflateLayout(Context context) {		
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_settings_slider_frame, this);
	}

	private void findSlider() {
		slider = (Slider)findViewById(R.id.settings_slider_slider);
	}
	
	@Override
	public void setInjector(InjectorBase injector) {
		super.setInjector(injector);
		slider.setInjector(injector);
	}
	
	@Override
	public void applyLayout(Resources resources, Point size) {
		// rebuild the slider whenever the available size changes
		if(lastSize == null || !lastSize.equals(size)) {
			// The size is copied so later changes to the caller's Point do not alter the stored
			// size.
			lastSize = new Point(size);
			// Rebuilding replaces the slider field with a new instance, which needs its injector,
			// listener, maximum and progress set again.
			removeAllViews();
			setUp(getContext());
			setInjector(injector);
			
			slider.applyLayout(resources, size);
			
			refresh();
		}
	}

	@Override
	public boolean usesLinearLayout() {
		return true;
	}

	@Override
	protected void bind() {
		if(kind != null)
			injector.getResourceLoader().getSettingsState().getSliderSettings().getObservable(kind).addListener(getBinding());
	}

	@Override
	protected void unbind(SettingItem previous) {
		if (previous != null)
			injector.getResourceLoader().getSettingsState().getSliderSettings().getObservable(previous).removeListener(getBinding());
	}

	@Override
	protected void refresh() {
		if(slider != null && kind != null) {
			slider.setProgress(((Integer)injector.getResourceLoader().getSettingsState().getSliderSettings().getObservable(kind).getValue()).intValue());
		}
	}

	/**
	 * Created lazily and kept, so unbind removes the same instance that bind added.
	 */
	private ChangeListener<Integer> getBinding() {
		if(binding == null)
			binding = new SliderBinding(this, injector);
		return binding;
	}
}
