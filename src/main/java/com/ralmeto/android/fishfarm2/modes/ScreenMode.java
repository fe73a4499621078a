/*
 * Names the tank screen's modes and answers, per mode, whether status bars, the breed icon or an
 * open mode apply; bars and the breed icon also depend on the player's settings.
 */
package com.ralmeto.android.fishfarm2.modes;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.settings.SettingItem;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

public enum ScreenMode
{
	normal,
	feed,
	edit,
	knock,
	popup;
	
	public String label(InjectorBase context)
	{
		return UiTextFormatter.middleStatusText(context, this);
	}

	public boolean showsBars(InjectorBase context)
	{
		// Feed mode follows the hunger-bars setting and edit mode follows the size-bars setting;
		// every other mode returns false.
		switch (this)
		{
		case feed:
			return (Boolean) context.getResourceLoader().getActivityInjector().getSettings().getSetting(SettingItem.hungerBars).getValue();
		case edit:
			return (Boolean) context.getResourceLoader().getActivityInjector().getSettings().getSetting(SettingItem.sizeBars).getValue();
		default:
			return false;
		}
	}

	/**
	 * A tool mode (feed, edit, knock) is open on the tank.
	 */
	public boolean canOpen(InjectorBase context)
	{
		// Popup also returns true here; only normal returns false.
		return this != normal;
	}

	public boolean showsBreedIcon(InjectorBase context)
	{
		// The setting is read only in edit mode, because && stops at the first false.
		return this == edit && (Boolean) context.getResourceLoader().getActivityInjector().getSettings().getSetting(SettingItem.breedMoodIcon).getValue();
	}
}
