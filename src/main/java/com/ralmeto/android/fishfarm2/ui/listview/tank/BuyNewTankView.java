/*
 * Row view for buying another tank. It inflates its own layout, looks up the background, label,
 * buy button and price view, and forwards the injector and each layout pass to all four. The price
 * comes from a BuyNewTankItem given through setDescription, and its text shadow switches between a
 * highlight and a normal style depending on whether the wallet can afford it. The buy button's
 * click goes to BuyNewTankClickListener, and paddings are recomputed from scaled sizes every time
 * the layout is applied.
 */
package com.ralmeto.android.fishfarm2.ui.listview.tank;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.LayoutInflater;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.bitmapcache.ImageKey;
import com.ralmeto.android.fishfarm2.ui.listview.InjectableListItem;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenRequest;
import com.ralmeto.android.fishfarm2.ui.reusable.ButtonYellowRound;
import com.ralmeto.android.fishfarm2.ui.reusable.CoinsOrCowriesView;
import com.ralmeto.android.fishfarm2.ui.reusable.FontAwareTextView;
import com.ralmeto.android.fishfarm2.ui.reusable.ScaleAwareImageView;
import com.ralmeto.android.fishfarm2.ui.text.TextShadow;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;

public class BuyNewTankView extends InjectableListItem<ScreenRequest>{

    private ScaleAwareImageView background;
    /**
     * Shadow for the price while the tank is affordable; normalColor is used otherwise, including
     * before any description has been set.
     */
    protected TextShadow highlightColor = TextShadow.whiteShadow;
    protected TextShadow normalColor = TextShadow.orangeShadow;
    BuyNewTankItem description;
    private CoinsOrCowriesView priceView;
    private FontAwareTextView textView;
    private ButtonYellowRound buyButton;

    public BuyNewTankView(Context context) {
        super(context);
    }

    @Override
    public void setInjector(InjectorBase injector) {
        // super.setInjector must run first because updateTextColor passes this view's injector to
        // canAfford.
        super.setInjector(injector);
        background.setInjector(injector);
        priceView.setInjector(injector);
        textView.setInjector(injector);
        buyButton.setInjector(injector);
        updateTextColor();
    }

    @Override
    protected void inflate2(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.listview_item_buynewtank, this);
    }

    @Override
    protected void findViews() {
        background = (ScaleAwareImageView) findViewById(R.id.listview_item_buynewtank_background);
        textView = (FontAwareTextView) findViewById(R.id.listview_item_buynewtank_text);
        buyButton = (ButtonYellowRound) findViewById(R.id.listview_item_buynewtank_button);
        priceView = (CoinsOrCowriesView) findViewById(R.id.listview_item_buynewtank_price);

        onViewsFound();
    }

    private void onViewsFound() {
    }

    /**
     * Sets two paddings: the label's bottom padding from a scaled dimension for its text
     * appearance, and this row's top padding equal to the pixel height of the level badge image at
     * the current screen's primary size.
     */
    protected void updatePriceText() {
        int paddingChildBottom = ViewUtils.getScaledDimension(injector, textView.getTextAppearanceDefinition(), R.integer.rel_spa_textsize_listview_item_tank_buynew_vertical);
        ViewUtils.setPaddingBottom(textView, paddingChildBottom);

        ImageKey imageKey = new ImageKey(R.drawable.tablecelllevelbadge, injector.getMainScreenHolder().getScreen().getScreen().getPrimarySize());
        int paddingBottom = injector.getActivityInjector().getImageCache().getImageSize(imageKey).y;
        ViewUtils.setPaddingTop(this, paddingBottom);
    }

    @Override
    protected void bindListeners() {
        buyButton.setOnClickListener(new BuyNewTankClickListener(this));
    }

    @Override
    public void applyLayout(Resources resources, Point displayDimension) {
        super.applyLayout(resources, displayDimension);
        textView.applyLayout(resources, displayDimension);
        buyButton.applyLayout(resources, displayDimension);
        priceView.applyLayout(resources, displayDimension);
        background.applyLayout(resources, displayDimension);
        // Paddings are recomputed after the children have applied their own layout, on every
        // layout pass.
        updatePriceText();
    }

    @Override
    public void refreshContent() {

    }

    /**
     * Expects a non-null item. The price view is updated before the colour so both reflect the
     * same item.
     */
    public void setDescription(BuyNewTankItem description) {
        this.description = description;
        priceView.setCurrencyAmount(description.getTank());
        updateTextColor();
    }

    /**
     * Highlights only when a description exists and its price is affordable at the moment of the
     * call; within this class it runs only from setInjector and setDescription.
     */
    private void updateTextColor() {
        if (description != null && description.canAfford(injector)) {
            priceView.setTextColorDefinition(highlightColor);
        } else {
            priceView.setTextColorDefinition(normalColor);
        }
    }
}
