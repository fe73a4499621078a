/*
 * Shows the splash screen, then an image error dialog for the background drawable, using the
 * CLOSE_OF_SAME_KIND mode. The dialog's button results go back to it through
 * BackgroundDialogListener.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.graphics.Point;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.dialogs.DialogCloseMode;
import com.ralmeto.android.fishfarm2.ui.dialog.alert.ScaleImageErrorDialog;
import com.ralmeto.android.fishfarm2.ui.bitmapcache.ImageKey;

class ShowBackgroundDialogTask extends Task {
    final MainScreen screen;

    ShowBackgroundDialogTask(MainScreen screen, InjectorBase context) {
        super(context);
        this.screen = screen;
    }

    @Override
    protected void execute() {
        screen.showSplash();
        // The image key uses an empty Point, whose x and y are both 0.
        final ScaleImageErrorDialog dialog = new ScaleImageErrorDialog(context, new ImageKey(R.drawable.background, new Point()));
        context.getActivityInjector().getDialogs().show(dialog, DialogCloseMode.CLOSE_OF_SAME_KIND, new BackgroundDialogListener(this, dialog));
    }
}
