/*
 * Action handler for the OpenGL error dialog that passes the button of each dialog action back to
 * that same dialog.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.ui.dialogs.ActionHandler;
import com.ralmeto.android.fishfarm2.ui.dialogs.HandlerEvent;
import com.ralmeto.android.fishfarm2.ui.dialog.alert.DialogAction;
import com.ralmeto.android.fishfarm2.ui.dialog.alert.OpenGlErrorDialog;

class OpenDialogCallback extends ActionHandler {
	
	  final MainScreenOpenDialogTask task;

	  /**
	   * The same dialog instance that MainScreenOpenDialogTask shows, so clicks reach the dialog
	   * that raised them.
	   */
	  private final OpenGlErrorDialog dialog;

	OpenDialogCallback(MainScreenOpenDialogTask task, OpenGlErrorDialog dialog) {
	    super();
	    this.task = task;

		this.dialog = dialog;
	  }

	@Override
	public void onResult(HandlerEvent args) {
		// Events reaching this handler must be DialogAction instances.
		DialogAction ac = (DialogAction)args;
		dialog.onButtonClick(ac.getButton());
	}
	
}
