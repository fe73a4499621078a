/*
 * Two-state show/hide value for panels: next flips it, label asks the text formatter for the
 * toggle text, and isShowing and isVisible are both true only for show.
 */
package com.ralmeto.android.fishfarm2.modes;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

public enum PanelVisibility
{
	show,
	hide;
	
	public String label(InjectorBase context)
	{
		return UiTextFormatter.panelVisibilityToggleText(context, this);
	}
	
	public PanelVisibility next()
	{
		return this == show ? hide : show;
	}
	
	public boolean isShowing()
	{
		return this == show;
	}
	
	public boolean isVisible()
	{
		return this == show;
	}
}
