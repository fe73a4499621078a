/*
 * Popup parameters carrying one creature list item. The constructor stores the reference exactly
 * as given, including null, and getCreature returns that same reference.
 */
package com.ralmeto.android.fishfarm2.ui.screens;

import com.ralmeto.android.fishfarm2.ui.listview.creature.CreatureListItem;

public class CreatureSelection extends EmptyItem {
		private CreatureListItem creature;
		
		public CreatureSelection(CreatureListItem creature)
		{
			this.creature = creature;
		}

		/**
		 * @return the selected creature
		 */
		public CreatureListItem getCreature() {
			return creature;
		}

		
	}
