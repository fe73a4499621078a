/*
 * Settings control that shows a selector setting as a spinner. The options come from the kind's
 * int values, turned into strings for the adapter and shown with the kind's labels. User picks go
 * through the item listener into the selector settings. Changes to the stored value come back
 * through one cached binding that calls refresh, which moves the spinner selection to the stored
 * value.
 */
package com.ralmeto.android.fishfarm2.ui.reusable.settings;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.widget.Spinner;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.settings.SelectorValue;
import com.ralmeto.android.fishfarm2.settings.SettingItem;
import com.ralmeto.android.fishfarm2.ui.reusable.FontAwareTextView;
import com.ralmeto.android.fishfarm2.ui.text.TextStyle;

public class SettingsSelectorView extends SettingsItemView {
	
	Spinner spinner;
	
	private ChangeListener<SelectorValue> binding;
	
	public SettingsSelectorView(Context context) {
		super(context);

		setUp(context);
	}
	
	private void setUp(Context context) {
		inflateLayout(context);
		findSpinner();
		attachListener();
	}

	private void attachListener() {
		spinner.setOnItemSelectedListener(new SelectorItemListener(this));
	}
	
	private void inflateLayout(Context context) {		
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_settings_selector_frame, this);
	}
	
	private void findSpinner() {
		spinner = (Spinner)findViewById(R.id.settings_selector_spinner);
	}
	
	@Override
	public void setInjector(InjectorBase injector) {
		super.setInjector(injector);
	}
	
	@Override
	public void applyLayout(Resources resources, Point size) {
	}

	@Override
	public boolean usesLinearLayout() {
		return false;
	}

	@Override
	protected void bind() {
		if(kind != null)
			injector.getResourceLoader().getSettingsState().getSelectorSettings().getObservable(kind).addListener(getBinding());
	}

	@Override
	protected void unbind(SettingItem previous) {
		if (previous != null)
			injector.getResourceLoader().getSettingsState().getSelectorSettings().getObservable(previous).removeListener(getBinding());
	}
	
	@Override
	protected void refresh() {
		// The adapter is built only on the first refresh that has a kind; later refreshes reuse it
		// and only move the selection.
		if(spinner != null && kind != null && spinner.getAdapter() == null) {
			// For int values {0, 1, 2} the adapter items become "0", "1" and "2", and the labels
			// are shown at the same positions.
			int[] values = kind.getIntValues();
			String[] strValues = new String[values.length];
			for(int i = 0; i < strValues.length; i++)
				strValues[i] = String.valueOf(values[i]);
			String[] labels = kind.getStringValues(injector);
			SelectorAdapter adapter = new SelectorAdapter(this, getContext(), android.R.layout.simple_spinner_item, strValues, labels);
			spinner.setAdapter(adapter);
		}
		int selectedValue = ((SelectorValue)injector.getResourceLoader().getSettingsState().getSelectorSettings().getObservable(kind).getValue()).getValue();
		spinner.setSelection(indexOfValue(Integer.valueOf(selectedValue).toString()));
	}

	/**
	 * Compares string forms, matching the adapter items. With values {0, 5, 10} and a stored 10 it
	 * returns 2, and a stored value that is not in the list falls back to index 0.
	 */
	private int indexOfValue(String state) {
		int[] intValues = kind.getIntValues();
		for(int i = 0; i < intValues.length; i++) {
			if(String.valueOf(intValues[i]).equals(state))
				return i;
		}
		return 0;
	}

	final FontAwareTextView createLabel() {
		final FontAwareTextView label = new FontAwareTextView(injector.getContext());
		label.setInjector(injector);
		label.setTextAppearanceDefinition(TextStyle.normalWide);
		return label;
	}
	
	/**
	 * Created lazily and kept, so unbind removes the same instance that bind added.
	 */
	private ChangeListener<SelectorValue> getBinding() {
		if(binding == null)
			binding = new SelectorBinding(this, injector);
		return binding;
	}
}
