/*
 * Click handler for the tutorial dialog's OK button that dismisses the dialog it was built with.
 */
package com.ralmeto.android.fishfarm2.ui.tutorial;

import android.view.View;

class OkClickListener implements View.OnClickListener
{
	final TutorialDialog dialog;
	OkClickListener(TutorialDialog dialog)
	{
		super();
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v)
	{
		this.dialog.dismissDialog();
	}
}
