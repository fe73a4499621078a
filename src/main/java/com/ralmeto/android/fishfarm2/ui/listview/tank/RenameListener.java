/*
 * Forwards each name entered in the rename editor to the content view's current tank description
 * as its new title.
 */
package com.ralmeto.android.fishfarm2.ui.listview.tank;

import com.ralmeto.android.fishfarm2.ui.reusable.RenameView;

class RenameListener extends RenameView.NameChangeListener {

	final TankContentView contentView;
	
	RenameListener(TankContentView contentView) {
		this.contentView = contentView;
	}
	
	@Override
	public void onNameChanged(String newName) {
		contentView.tankDescription.setTitle(newName);
	}

}
