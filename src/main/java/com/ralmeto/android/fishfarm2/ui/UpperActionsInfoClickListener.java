/*
 * On click, takes the decoration returned by the selected tank's getSelectedFood and starts
 * placement on the deco info helper with it and the tank. If nothing is selected, the click does
 * nothing.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.view.View;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.decoration2.DecoInstance;

class UpperActionsInfoClickListener implements View.OnClickListener {
    final UpperActionsEditDeco deco;

    UpperActionsInfoClickListener(UpperActionsEditDeco deco) {
        this.deco = deco;
    }

    @Override
    public void onClick(View v) {
        Aquarium selectedTank = deco.injector.getActivityInjector().getGame().getSelection().getTankSelection().getSelected().get().getValue();
        DecoInstance selectedDeco = selectedTank.getSelectedFood().get();
        if (selectedDeco != null) {
            deco.injector.getActivityInjector().getDecoInfo().startPlacement(selectedTank, selectedDeco, null);
        }
    }
}
