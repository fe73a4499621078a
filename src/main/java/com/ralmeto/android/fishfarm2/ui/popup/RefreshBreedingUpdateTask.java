/*
 * Shows the preview's thumbnail in the bottom slot when a preview exists. It then always sets
 * needsRefresh, which re-arms ConfirmClickListener for its next click.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class RefreshBreedingUpdateTask extends Task {

	final RefreshBreedingTask parent;
	
	RefreshBreedingUpdateTask(RefreshBreedingTask parent, InjectorBase injector) {
		super(injector);
		this.parent = parent;
	}

	@Override
	protected void execute() {
		if(this.parent.panel.preview != null) {
			this.parent.panel.bottomThumb.applyThumb(this.parent.panel.preview.getThumbnailKey(), true);
		}
		this.parent.panel.needsRefresh = true;
	}
	
}
