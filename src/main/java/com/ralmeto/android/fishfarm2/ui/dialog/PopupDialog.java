/*
 * Base for full-screen popup dialogs. close() builds the content view and the Android Dialog, so
 * it must run before show(), createDialog() or dismissDialog(), which all use that Dialog. show()
 * displays it with animation switched off and schedules a task that restores the entry animation
 * 500 ms later; refresh() switches animation off and hides the dialog.
 */
package com.ralmeto.android.fishfarm2.ui.dialog;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Point;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.dialogs.DialogBase;
import com.ralmeto.android.fishfarm2.ui.dialogs.DialogType;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;

public abstract class PopupDialog extends DialogBase {

	public PopupDialog(InjectorBase injector) {
		super(injector);
	}

	public PopupDialog(InjectorBase injector, DialogType dialogTypeIn) {
		super(injector, dialogTypeIn);
	}

	protected Dialog dialog;

	@Override
	public Dialog createDialog() {
		// Any Throwable from the first show is caught; a failure on the retry is not caught and
		// reaches the caller.
		try {
			dialog.show();
		} catch (Throwable e) {
			// Free memory and retry once.
			System.gc();
			dialog.show();
		}

		return dialog;
	}

	public void dismissDialog() {
		dialog.dismiss();
	}

	@Override
	public void show() {
		disableAnimation();
		dialog.show();
		// Re-enable the dialog animation once the dialog is on screen.
		injector.getActivityInjector().createStateHolder()
				.schedule(new AnimationResetTask(this, injector), 500L);
	}

	@Override
	public void refresh() {
		disableAnimation();
		dialog.hide();
	}

	final void enterAnimation() {
		if (dialog != null) {
			dialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
			dialog.getWindow().setAttributes(dialog.getWindow().getAttributes());
		}
	}

	private void disableAnimation() {
		if (dialog != null) {
			dialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimationNone;
			dialog.getWindow().setAttributes(dialog.getWindow().getAttributes());
		}
	}

	@Override
	public void close() {
		// The content view is created and given the injector before the Dialog exists, so its
		// padding and sizes are set before it is attached.
		contentView = createContentView();
		contentView.setInjector(injector);

		dialog = new Dialog(injector.getContext(), R.style.CustomDialog);
		ViewUtils.setFullScreen(injector, dialog);
		enterAnimation();
		dialog.setContentView(contentView);

	}

	protected abstract DialogContentView createContentView();

	DialogContentView contentView;

	@Override
	public void applyLayout(Resources resources, Point size) {
		// Before close() has built the content view, a layout pass does nothing.
		if (contentView != null)
			contentView.applyLayout(resources, size);
		
	}
}
