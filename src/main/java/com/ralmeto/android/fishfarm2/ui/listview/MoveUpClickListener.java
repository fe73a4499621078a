/*
 * Runs the owner's move-up runnable on a tap, doing nothing when the owner returns null.
 */
package com.ralmeto.android.fishfarm2.ui.listview;

import android.view.View;

class MoveUpClickListener implements View.OnClickListener {

    final ListItemView owner;

    MoveUpClickListener(ListItemView owner) {
	this.owner = owner;
    }

    @Override
    public void onClick(View view) {
	if (owner.getMoveUpRunnable() != null) {
	    owner.getMoveUpRunnable().run();
	}
    }
}
