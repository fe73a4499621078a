/*
 * Builds a new TextResult from the input field's current text and stores it on the view, then
 * dismisses the dialog.
 */
package com.ralmeto.android.fishfarm2.ui.dialog;

import android.view.View;

class OkayClickListener implements android.view.View.OnClickListener {
	
	final TextInputDialog.TextInputView view;

	OkayClickListener(TextInputDialog.TextInputView view)
	{
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.result = view.owner.new TextResult(view.inputView.getText().toString());
		view.owner.dismissDialog();
	}
}
