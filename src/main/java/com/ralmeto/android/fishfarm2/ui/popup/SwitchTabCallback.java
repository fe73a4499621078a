/*
 * Deferred step that GetMoneyPopup.tryShowTab queues while a tab view is still sliding in. When
 * run, it fades that view out only if its tab is no longer highlighted.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class SwitchTabCallback extends Task {
	final GetMoneyPopup popup;
	private final PurchaseType type;
	
	SwitchTabCallback(GetMoneyPopup popup, InjectorBase injector, PurchaseType type) {
		super(injector);
		this.popup = popup;
		this.type = type;
	}
	
	@Override
	protected void execute() 
	{
		if (popup.tabs.getGetMoneyType()!=type)
		{
			popup.fadeInTab(type);
		}
	}
}
