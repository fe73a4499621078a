/*
 * Popup parameters for a creature selection: a BreedAction mode, a set of FishKind flags, and the
 * creatures passed as varargs. The constructor keeps the array and the EnumSet by reference, so
 * later changes to either show through the getters.
 */
package com.ralmeto.android.fishfarm2.ui.screens;

import com.ralmeto.android.fishfarm2.fish.FishKind;
import com.ralmeto.android.fishfarm2.ui.listview.creature.CreatureListItem;

import java.util.EnumSet;

public class SelectionConfig extends EmptyItem {
		private BreedAction mode = BreedAction.breed;
		private CreatureListItem[] creatures;
		private EnumSet<FishKind> flags;
		
		public SelectionConfig(BreedAction mode, EnumSet<FishKind> flags, CreatureListItem... creatures)
		{
			this.mode=mode;
			this.creatures=creatures;
			this.flags = flags;
		}
		
		public BreedAction getMode()
		{
			return mode;
		}
		
		public EnumSet<FishKind> getFlags() {
			return flags;
		}		
		
		public CreatureListItem[] getCreatures()
		{
			return creatures;
		}
	}
