/*
 * Begin task of showAnimated: prepares the popup's content first, then plays the screen mode's
 * transition sound unless the mute option's value is true.
 */
package com.ralmeto.android.fishfarm2.ui.popupbase;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class OpenPopupTask extends Task {

	final PopupView popup;
	
	OpenPopupTask(PopupView popup, InjectorBase injector) {
		super(injector);
		this.popup = popup;
	}

	@Override
	protected void execute() {
		this.popup.prepareContent();
		boolean muted = (Boolean)context.getActivityInjector().getGameState().getOptions().getMuteOption().getValue();
		if(!muted) {
			this.popup.getScreenMode().playTransition(this.context);
		}
	}

}
