/*
 * Main-thread task posted by remeasure. It passes the popup's stored parameters back through
 * setParametersUnsafe, which runs the subclass's setParameters again.
 */
package com.ralmeto.android.fishfarm2.ui.popupbase;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class RestoreParametersTask extends Task {

	final PopupView popup;
	
	RestoreParametersTask(PopupView popup, InjectorBase injector) {
		super(injector);
		this.popup = popup;
	}

	@Override
	protected void execute() {
		this.popup.setParametersUnsafe(this.popup.parameters);
	}

}
