/*
 * Two-state show/hide value: next flips it, isShowing is true only for show, and label fetches the
 * matching toggle text from the formatter.
 */
package com.ralmeto.android.fishfarm2.modes;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

public enum VisibilityState
{
	show,
	hide;
	
	public String label(InjectorBase context)
	{
		return UiTextFormatter.visibilityToggleText(context, this);
	}
	
	public VisibilityState next()
	{
		return this == show ? hide : show;
	}
	
	public boolean isShowing()
	{
		return this == show;
	}
}
