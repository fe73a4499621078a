package com.ralmeto.android.fishfarm2.ui.listview.creature;

import android.view.View;

import com.ralmeto.android.fishfarm2.ui.popup.CreatureListState;

class CreatureItemClickListener implements View.OnClickListener {

	final CreatureListItemView itemView;
	
	CreatureItemClickListener(CreatureListItemView itemView) {
		this.itemView = itemView;
	}
	
	@Override
	public void onClick(View v) {
		// Closes the popup with whatever item the row holds when clicked. This is null if the row was never bound.
		itemView.listView.refreshPopup(new CreatureListState(itemView.creatureItem));
	}

}
