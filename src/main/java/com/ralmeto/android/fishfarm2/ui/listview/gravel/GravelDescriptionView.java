/*
 * Shows a gravel's name with a buy amount and a sell amount in a row's content area. The
 * constructor sets the gravel-specific buy and sell labels and hides the comment.
 */
package com.ralmeto.android.fishfarm2.ui.listview.gravel;

import android.content.Context;
import android.view.View;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.ui.listview.CoinListItem;

public class GravelDescriptionView extends CoinListItem {

    private GravelItem description;


    public GravelDescriptionView(Context context) {
        super(context);
        initialize(context);
    }


    private void initialize(Context context) {
        buyTextView.setText(R.string.listview_item_gravel_buyfor);
        sellTextView.setText(R.string.listview_item_gravel_sellfor);
        commentView.setVisibility(View.GONE);
    }


    public void setGravelDescription(GravelItem description) {
        this.description = description;
        refreshItem();
    }


    @Override
    protected void refreshItem() {
        if (description != null) {

            nameView.setText(description.getName());

            // The sell side shows getWaterFlag, the type's current price. The buy side shows
            // getGravelFlag, its price, which is also what hasFunds checks and purchase spends,
            // and it turns to secondaryShadow when the wallet cannot afford it.
            sellView.setCurrencyAmount(description.getWaterFlag());
            buyView.setCurrencyAmount(description.getGravelFlag());

            if (description.hasFunds(injector)) {
                buyView.setTextColorDefinition(primaryShadow);
            } else {
                buyView.setTextColorDefinition(secondaryShadow);
            }
        }
    }
}
