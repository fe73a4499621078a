/*
 * Click handler for the neutral button. It records neutralButton as the owning alert's result,
 * then dismisses the clicked dialog.
 */
package com.ralmeto.android.fishfarm2.ui.dialog.alert;

import android.content.DialogInterface;

class NeutralListener implements DialogInterface.OnClickListener
{
	final BaseAlertDialog dialog;

	NeutralListener(BaseAlertDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		this.dialog.result = DialogAction.ButtonType.neutralButton;
		dialog.dismiss();
	}
}
