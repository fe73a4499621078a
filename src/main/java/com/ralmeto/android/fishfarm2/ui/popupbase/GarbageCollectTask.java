/*
 * Task scheduled by PopupView.scheduleGc that calls System.gc, which only asks the runtime to
 * collect and may do nothing.
 */
package com.ralmeto.android.fishfarm2.ui.popupbase;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class GarbageCollectTask extends Task {

	final PopupView popup;
	
	GarbageCollectTask(PopupView popup, InjectorBase injector) {
		super(injector);
		this.popup = popup;
	}

	@Override
	protected void execute() {
		System.gc();
	}

}
