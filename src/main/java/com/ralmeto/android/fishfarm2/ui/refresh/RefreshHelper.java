package com.ralmeto.android.fishfarm2.ui.refresh;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class RefreshHelper {

	private InjectorBase injector;
	
	public RefreshHelper(InjectorBase injector) {
		this.injector = injector;
	}
	
	/**
	 * Delegates to the view manager held by the activity injector.
	 */
	public void refresh() {
		injector.getActivityInjector().getViewManager().refresh();
	}


}
