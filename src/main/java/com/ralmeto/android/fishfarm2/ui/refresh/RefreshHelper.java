package com.ralmeto.android.fishfarm2.ui.refresh;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class RefreshHelper {

	private InjectorBase injector;
	
	public RefreshHelper(InjectorBase injector) {
		this.injector = injector;
	}
	
	/**
	 * Opens the system's live wallpaper picker (the settings' live wallpaper button).
	 */
	public void refresh() {
		injector.getActivityInjector().getShareHelper().openLiveWallpaperPicker();
	}


}
