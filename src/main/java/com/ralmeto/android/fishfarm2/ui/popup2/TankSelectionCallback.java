/*
 * Handles the tank chosen on the selection screen: it moves the creature there, plays a splash
 * sound, then closes the popup or rebinds it to another creature, depending on a setting.
 */
package com.ralmeto.android.fishfarm2.ui.popup2;

import com.ralmeto.android.fishfarm2.settings.SettingItem;
import com.ralmeto.android.fishfarm2.sound.SoundId;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;
import com.ralmeto.android.fishfarm2.ui.popup.WallpaperOption;
import com.ralmeto.android.fishfarm2.ui.screens.CreatureViewModel;

class TankSelectionCallback extends PopupCallback {

	final SelectTankClickListener clickHandler;

	TankSelectionCallback(SelectTankClickListener clickHandler) {
		this.clickHandler = clickHandler;
	}

	@Override
	public void onResult(PopupState state) {
		// Only a WallpaperOption with a non-null wallpaper triggers a move; any other state is
		// ignored and the popup stays as it is.
		if (state instanceof WallpaperOption) {
			final WallpaperOption option = (WallpaperOption) state;
			if (option.getWallpaper() != null) {
				this.clickHandler.owner.creature.moveToTank(this.clickHandler.owner.injector,
						option.getWallpaper());
				this.clickHandler.owner.injector.getActivityInjector().getSoundPlayer().play(SoundId.Splash);
				// When closeMoveCreature is true or the creature has no items left the popup
				// closes; otherwise reselectItem picks the next view model for the popup.
				final boolean stayOpen = ((Boolean) (this.clickHandler.owner.injector.getActivityInjector().getGame().getPlayer().getSettings()).get(SettingItem.closeMoveCreature).getValue()).booleanValue();
				if (stayOpen || !this.clickHandler.owner.creature.hasItems()) {
					this.clickHandler.owner.popFromStack();
				} else {
					final CreatureViewModel newViewModel = this.clickHandler.owner.creature.reselectItem();
					this.clickHandler.owner.setParameters(newViewModel);
				}
			}
		}
	}

}
