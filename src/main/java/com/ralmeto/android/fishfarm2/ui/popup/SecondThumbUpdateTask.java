/*
 * Sets the panel's right thumbnail from the second parent's key. The key is read when the task
 * runs, not when it was posted, and secondParent must be non-null then.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class SecondThumbUpdateTask extends Task {

	final SecondThumbTask parent;
	
	SecondThumbUpdateTask(SecondThumbTask parent, InjectorBase injector) {
		super(injector);
		this.parent = parent;
	}

	@Override
	protected void execute() {
		parent.panel.rightThumb.setThumb(parent.panel.secondParent.getThumbnailKey());
	}

}
