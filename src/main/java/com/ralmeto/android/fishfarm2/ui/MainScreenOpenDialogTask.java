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
		// The splash is shown first. Then every open dialog is closed and the OpenGL error dialog is
		// shown with CLOSE_NONE; its actions go to OpenDialogCallback.
		screen.showSplash();
		final OpenGlErrorDialog dialog = new OpenGlErrorDialog(context);
		context.getActivityInjector().getDialogManager().closeAll();
		context.getActivityInjector().getDialogManager().show(dialog, DialogCloseMode.CLOSE_NONE, new OpenDialogCallback(this, dialog));
	}
	
		
}
