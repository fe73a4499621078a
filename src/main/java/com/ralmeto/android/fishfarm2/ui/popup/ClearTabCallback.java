/*
 * Deferred step that GetMoneyPopup.tryHideTab queues while a tab view is still fading out. When
 * run, it slides that view back in only if its tab is still the highlighted one.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ClearTabCallback extends Task {
	final GetMoneyPopup popup;
	private final PurchaseType type;
	
	ClearTabCallback(GetMoneyPopup popup, InjectorBase injector, PurchaseType type) {
		super(injector);
		this.popup = popup;
		this.type = type;
	}
	
	@Override
	protected void execute() 
	{
		if (popup.tabs.getGetMoneyType()==type)
		{
			popup.fadeOutTab(type);
		}
	}
}
