package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.dialogs.DialogCloseMode;
import com.ralmeto.android.fishfarm2.ui.dialog.alert.OpenGlErrorDialog;

class MainScreenOpenDialogTask extends Task {
	
	final MainScreen screen;  

	/**
	 * @param injector Injector base
	 */
	MainScreenOpenDialogTask(MainScreen screen, InjectorBase injector) {
		super(injector);
		this.screen = screen;
	}

	@Override
	protected void execute() {
		// Content is hidden first. Then the OpenGL error dialog is shown with CLOSE_NONE, and its
		// actions go to OpenDialogCallback.
		screen.hideContent();
		final OpenGlErrorDialog dialog = new OpenGlErrorDialog(context);
		context.getActivityInjector().getDialogManager().play();
		context.getActivityInjector().getDialogManager().show(dialog, DialogCloseMode.CLOSE_NONE, new OpenDialogCallback(this, dialog));
	}
	
		
}
