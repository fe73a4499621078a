/*
 * Shows the splash screen and closes every open dialog. It then shows an application version error
 * dialog with close mode CLOSE_NONE, whose button results return to it through
 * DialogCloseListener.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.dialogs.DialogCloseMode;
import com.ralmeto.android.fishfarm2.ui.dialog.alert.ApplicationVersionErrorDialog;

class ShowDialogTask extends Task {
    final MainScreen screen;

    ShowDialogTask(MainScreen screen, InjectorBase context) {
        super(context);
        this.screen = screen;
    }

    @Override
    protected void execute() {
        screen.showSplash();

        final ApplicationVersionErrorDialog dialog = new ApplicationVersionErrorDialog(context);

        // closeAll runs before show, so the new dialog is not closed along with the rest.
        context.getActivityInjector().getDialogs().closeAll();
        context.getActivityInjector().getDialogs().show(dialog,
                DialogCloseMode.CLOSE_NONE, new DialogCloseListener(this, dialog));
    }
}
