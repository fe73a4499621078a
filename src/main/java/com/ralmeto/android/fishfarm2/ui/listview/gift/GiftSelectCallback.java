/*
 * Casts the selection result to WallpaperOption. When a tank was returned, it places the row's
 * gift into that tank and then removes the gift from the pending list.
 */
package com.ralmeto.android.fishfarm2.ui.listview.gift;

import com.ralmeto.android.fishfarm2.ui.popup.WallpaperOption;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

class GiftSelectCallback extends PopupCallback {
    final GiftActionClickListener parent;

    GiftSelectCallback(GiftActionClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(PopupState state) {
        WallpaperOption option = (WallpaperOption) state;
        // The order matters: placeGift saves the gift store before removeGift takes the gift out.
        if (option.getWallpaper() != null) {
            parent.view.gift.placeGift(parent.view.injector, option.getWallpaper());
            parent.view.gift.removeGift(parent.view.injector);
        }
    }
}
