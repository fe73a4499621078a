/*
 * Takes the creature screen's result and stores a non-null selection as the panel's second parent,
 * then rebuilds the preview. The panel state is refreshed in every case.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.ui.listview.creature.CreatureListItem;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

class SecondParentSelectedCallback extends PopupCallback {
	
	final SecondParentClickListener clickListener;
	
	SecondParentSelectedCallback(SecondParentClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onResult(PopupState state) {
		// The cast throws ClassCastException for any PopupState that is not a CreatureListState.
		CreatureListItem selectedItem = ((CreatureListState)state).getCreatureItem();
		if(selectedItem != null) {
			clickListener.panel.secondParent = selectedItem;					
			clickListener.panel.updatePreview();
		}
		clickListener.panel.updateState();
	}

}
