/*
 * Callback that GetMoneyPopup.fadeOutTab passes to the slide-in transition. It sets the tab view
 * VISIBLE, which HideTabCallback had set GONE.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ShowViewCallback extends Task {
	final GetMoneyPopup popup;
	private final View view;
	
	ShowViewCallback(GetMoneyPopup popup, InjectorBase injector, View view) {
		super(injector);
		this.popup = popup;
		this.view = view;
	}
	
	@Override
	protected void execute() 
	{
		view.setVisibility(View.VISIBLE);
	}
}
