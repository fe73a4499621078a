/*
 * Shows the coin details of one creature inside a shop row: its name, its sell and buy prices, and
 * a growth text from UiTextFormatter. The buy price is coloured by whether the player can afford
 * it. Setting a description refreshes the view at once.
 */
package com.ralmeto.android.fishfarm2.ui.listview.creaturestore;

import android.content.Context;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;
import com.ralmeto.android.fishfarm2.ui.listview.CoinListItem;

public class CreatureInfoView extends CoinListItem {

    private CreatureDescription creatureDescription;

    public CreatureInfoView(Context context) {
        super(context);
        initialize(context);
    }

    /**
     * The buy and sell captions are set once at construction and do not change with the
     * description.
     */
    private void initialize(Context context) {
        buyTextView.setText(R.string.listview_item_creature_buyfor);
        sellTextView.setText(R.string.listview_item_creature_sellfor);
    }

    public void setCreatureDescription(CreatureDescription creature) {
        this.creatureDescription = creature;

        refreshItem();
    }

    @Override
    protected void refreshItem() {
        // With no description set, the views keep whatever they showed before.
        if (null != creatureDescription) {
            nameView.setText(creatureDescription.getName());
            sellView.setCurrencyAmount(creatureDescription.getSellPrice());
            buyView.setCurrencyAmount(creatureDescription.getPrice());

            commentView.setText(UiTextFormatter.growsInText(injector, creatureDescription));

            // An affordable price uses the primary shadow and any other uses the secondary one, so
            // the colour follows the wallet at refresh time.
            if (creatureDescription.canAfford(injector)) {
                buyView.setTextColorDefinition(primaryShadow);
            } else {
                buyView.setTextColorDefinition(secondaryShadow);
            }
        }
    }
}
