/*
 * On click, opens the select-tank screen in ownPlaceMove mode for the decoration returned by the
 * selected tank's getSelectedFood. A FishFilter built from that decoration and tank goes in the
 * screen request. A FishActionHandler for the same tank and decoration is passed as the handler.
 * With nothing selected, the click does nothing.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.view.View;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.decoration2.DecoInstance;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenRequest;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;
import com.ralmeto.android.fishfarm2.ui.screens.TankMode;

class UpperActionsMoveClickListener implements View.OnClickListener {
    final UpperActionsEditDeco deco;

    UpperActionsMoveClickListener(UpperActionsEditDeco deco) {
        this.deco = deco;
    }

    @Override
    public void onClick(View view) {
        Aquarium selectedTank = deco.injector.getActivityInjector().getGame().getSelection().getTankSelection().getSelected().get().getValue();
        final DecoInstance selected = selectedTank.getSelectedFood().get();
        if (selected != null) {
            FishFilter filter = new FishFilter(this, selected, selectedTank);
            // selectTank is passed both as the screen to open and as the last argument; the
            // request carries an empty argument array.
            deco.injector.getActivityInjector().getScreens().open(
                    ScreenType.selectTank, new ScreenRequest(TankMode.ownPlaceMove, filter, new Object[0]),
                    new FishActionHandler(this, selectedTank, selected), null,
                    ScreenType.selectTank
            );
        }
    }
}
