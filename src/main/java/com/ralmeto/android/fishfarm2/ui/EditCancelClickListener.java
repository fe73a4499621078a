/*
 * Click handler that looks up the current world selection, casts it to a Provider, takes the
 * selected food from its value as a DecoInstance and calls shrink on it.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.view.View;

import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.decoration2.DecoInstance;

class EditCancelClickListener implements View.OnClickListener {
	final UpperActionsEditDeco deco;

	EditCancelClickListener(UpperActionsEditDeco deco) {
		this.deco = deco;
	}

	@Override
	public void onClick(View view) {
		DecoInstance editDeco = (DecoInstance) ((Provider) deco.injector.getGame().getModel().getWorld().getSelection().getCurrent()
				.get()).getValue().getSelectedFood().get();
		// When no food is selected the click does nothing.
		if (editDeco != null) {
			editDeco.shrink();
		}
	}
}
