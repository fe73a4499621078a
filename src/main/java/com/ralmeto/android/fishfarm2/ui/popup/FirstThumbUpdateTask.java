/*
 * Sets the panel's left thumbnail from the first parent's key. The key is read when the task runs,
 * not when it was posted, and firstParent must be non-null then.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class FirstThumbUpdateTask extends Task {

	final FirstThumbTask parent;
	
	FirstThumbUpdateTask(FirstThumbTask parent, InjectorBase injector) {
		super(injector);
		this.parent = parent;
	}

	@Override
	protected void execute() {
		parent.panel.leftThumb.setThumb(parent.panel.firstParent.getThumbnailKey());
	}

}
