/*
 * End task of showAnimated: schedules garbage collection, forces a fresh measure with a parameter
 * restore, then clears the recyclable flag that isRecyclable reports.
 */
package com.ralmeto.android.fishfarm2.ui.popupbase;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ClosePopupTask extends Task {

	final PopupView popup;
	
	ClosePopupTask(PopupView popup, InjectorBase injector) {
		super(injector);
		this.popup = popup;
	}

	@Override
	protected void execute() {
		this.popup.scheduleGc();
		this.popup.remeasure();
		this.popup.recyclable = false;
	}

}
