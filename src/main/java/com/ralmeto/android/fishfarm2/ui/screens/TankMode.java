/*
 * Modes of the tank selection list, deciding which round buttons appear and which help page
 * applies.
 */
package com.ralmeto.android.fishfarm2.ui.screens;

import com.ralmeto.android.fishfarm2.ui.reusable.ButtonYellowRound;

public enum TankMode {
		ownSelect, friendsSelect, ownPublishing, ownPlaceGift, ownPlaceMove, wallpaperSelect;

		public boolean isSelectMode() {
			return this == ownSelect;
		}
		
		/**
		 * Gives publish for ownPublishing, add for either placing mode, and watch for ownSelect,
		 * friendsSelect and wallpaperSelect.
		 */
		public ButtonYellowRound.Kind getPrimaryButton() {
			return this == ownPublishing ? ButtonYellowRound.Kind.publish : (this == ownPlaceGift || this == ownPlaceMove) ? ButtonYellowRound.Kind.add : ButtonYellowRound.Kind.watch;
		}
		
		/**
		 * Only ownSelect gets a secondary or tertiary button; every other mode returns null, so
		 * callers must handle null.
		 */
		public ButtonYellowRound.Kind getSecondaryButton() {
			return this == ownSelect ? ButtonYellowRound.Kind.water : null;
		}
		
		public ButtonYellowRound.Kind getTertiaryButton() {
			return this == ownSelect ? ButtonYellowRound.Kind.enlarge : null;
		}

		/**
		 * True for every mode except friendsSelect and wallpaperSelect.
		 */
		public boolean isEditable() {
			return this == ownPublishing || this == ownSelect || this == ownPlaceGift || this == ownPlaceMove;
		}
		
		public boolean isPublishing() {
			return this == ownPublishing;
		}

		public HelpPage getHelpPage() {
			// friendsSelect and ownPublishing get their own pages, and all other modes share the
			// selectTank page.
			return this == friendsSelect ? HelpPage.selectTankFriends : this == ownPublishing ?  HelpPage.publishTank : HelpPage.selectTank;
		}
	}
