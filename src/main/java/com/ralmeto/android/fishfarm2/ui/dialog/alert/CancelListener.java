/*
 * Sets the owning alert's result to cancel when the dialog is cancelled; BaseAlertDialog attaches
 * it only when cancelable is true.
 */
package com.ralmeto.android.fishfarm2.ui.dialog.alert;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener
{
	final BaseAlertDialog dialog;

	CancelListener(BaseAlertDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		this.dialog.result = DialogAction.ButtonType.cancel;
	}
}
