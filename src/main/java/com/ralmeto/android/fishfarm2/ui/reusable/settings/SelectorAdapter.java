/*
 * Feeds a settings selector spinner: each adapter item is an option's value as a string, and the
 * view shows the matching entry of a parallel label array. The closed view and the drop-down rows
 * are both label views made by the owning selector view, and a recycled label is reused when one
 * is offered. The two differ only in text shadow, and the drop-down rows also get padding scaled
 * from the text appearance.
 */
package com.ralmeto.android.fishfarm2.ui.reusable.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.reusable.FontAwareTextView;
import com.ralmeto.android.fishfarm2.ui.text.TextShadow;

class SelectorAdapter extends ArrayAdapter<String>  {

	final SettingsSelectorView owner;
	
	/**
	 * Read by the same position as the values, so it must be at least as long as the values array.
	 */
	private final String[] labels;

	SelectorAdapter(SettingsSelectorView owner, Context context, int resource, String[] values, String[] labels) {
		super(context, resource, values);
		this.owner = owner;
		this.labels = labels;
	}
	
	@Override
	public View getView (int position, View convertView, ViewGroup parent) {
		FontAwareTextView label;
		// A recycled view is reused only if it is already a label; otherwise the owner builds a
		// fresh label with the injector and the wide text style.
		if(convertView instanceof FontAwareTextView) {
			label = (FontAwareTextView)convertView;
		} else {
			label = owner.createLabel();
		}
		label.setTextColorDefinition(TextShadow.whiteShadow);
		label.setText(labels[position]);
		return label;
	}
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		FontAwareTextView label;
		if(convertView instanceof FontAwareTextView) {
			label = (FontAwareTextView)convertView;
		} else {
			label = owner.createLabel();
		}
		label.setText(labels[position]);
		label.setTextColorDefinition(TextShadow.blackShadow);
		int padHoriz = ViewUtils.getScaledDimension(owner.injector, label.getTextAppearanceDefinition(), 
				R.integer.rel_spa_textsize_setting_selector_horizontal);
		int padVert = ViewUtils.getScaledDimension(owner.injector, label.getTextAppearanceDefinition(), 
				R.integer.rel_spa_textsize_setting_selector_vertical);
		ViewUtils.setPadding(label, padHoriz, padVert, padHoriz, padVert);
		return label;
	}
	
}
