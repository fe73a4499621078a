/*
 * Error alert about a scaled image identified by an ImageKey, offering retry, exit and recompute
 * buttons. configure formats the message with the key's file name before the base configure builds
 * the dialog. onButtonClick maps the chosen button to an action. Retry deletes the stored file for
 * the key and for its alpha-toggled variant, then reloads the UI loader. Exit finishes the
 * activity. Any other type, including cancel, deletes every stored file sharing the key's size
 * prefix and reloads.
 */
package com.ralmeto.android.fishfarm2.ui.dialog.alert;

import android.content.res.Resources;
import android.graphics.Point;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.bitmapcache.ImageKey;
import com.ralmeto.android.fishfarm2.ui.dialogs.DialogType;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

public class ScaleImageErrorDialog extends BaseAlertDialog
{
	/**
	 * Supplies the file names for the message and for removal, and the size used for the prefix in
	 * the recompute case.
	 */
	ImageKey scaleHelper;

	public ScaleImageErrorDialog(InjectorBase context, ImageKey scaleHelper)
	{
		super(context);
		this.scaleHelper = scaleHelper;
	}

	@Override
	protected void configure()
	{
		String title = injector.getStateHolder().getString(R.string.dialog_error_title);
		String message = injector.getStateHolder().getString(R.string.dialog_error_scaleimage_message, scaleHelper.getFileName(injector));
		String positiveButton = UiTextFormatter.retryButtonText(injector);
		String negativeButton = UiTextFormatter.exitButtonText(injector);
		String neutralButton = injector.getStateHolder().getString(R.string.dialog_error_scaleimage_button_recompute);

		this.setTitle(title);
		this.setMessage(message);
		this.setPositiveText(positiveButton);
		this.setNegativeText(negativeButton);
		this.setNeutralText(neutralButton);
		this.setCancelable(true);

		super.configure();
	}

	@Override
	public DialogType getType()
	{
		return DialogType.errorScale;
	}

	@Override
	public void applyLayout(Resources resources, Point displayDimensions)
	{
		//nothing here		
	}

	/**
	 * Only positiveButton and negativeButton have their own cases. neutralButton and cancel both
	 * fall to default, so cancelling also triggers the full recompute.
	 */
	public void onButtonClick(DialogAction.ButtonType which)
	{

		switch (which)
		{
			case positiveButton:
				// Both the plain and the alpha-toggled file names are removed, so the reload
				// cannot pick up either stale variant.
				injector.getSoundPlayer().removeFile(scaleHelper.getFileName(injector));
				injector.getSoundPlayer().removeFile(scaleHelper.withAlphaToggled().getFileName(injector));
				// Both tasks passed to reload are null.
				injector.getMainScreenHolder().getScreen().getUiManager().getLoader().reload((Task) null, (Task) null);
				break;
			case negativeButton:
				injector.getActivityInjector().getActivity().finish();
				break;
			default:
				// recompute every scaled image of this size
				injector.getSoundPlayer().removeFilesStartingWith(ImageKey.sizePrefix(scaleHelper.size));
				injector.getMainScreenHolder().getScreen().getUiManager().getLoader().reload((Task) null, (Task) null);
				break;
		}
	}
}
