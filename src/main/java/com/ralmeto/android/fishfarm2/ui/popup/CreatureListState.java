/*
 * Popup result holding the chosen creature list item. The no-argument form leaves it null, which
 * the parent-selection callbacks read as no selection.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.ui.listview.creature.CreatureListItem;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

public class CreatureListState extends PopupState {

	public CreatureListState() { }
	
	public CreatureListState(CreatureListItem creatureItem) {
		this.creatureItem = creatureItem;
	}
	
	CreatureListItem creatureItem;
	
	public CreatureListItem getCreatureItem() {
		return this.creatureItem;
	}
	
}
