/*
 * Records a yes answer on the yes/no view's shared result, then dismisses the dialog that owns the
 * view.
 */
package com.ralmeto.android.fishfarm2.ui.dialog;

import android.view.View;

class YesClickListener implements android.view.View.OnClickListener {
	
	final YesNoDialog.YesNoView view;

	YesClickListener(YesNoDialog.YesNoView view)
	{
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.result.setAnswer(YesNoDialog.Answer.yes);
		view.owner.dismissDialog();
	}
}
