/*
 * Shows a gift's title, sender and date as the content area of a gift row. The constructor
 * inflates the layout and then looks up the three text views, so bindViews has to run after
 * inflateLayout or findViewById would find nothing. Texts are refreshed whenever the gift or the
 * injector changes. Paddings are recomputed from scaled dimensions whenever layout is applied or
 * the injector is set.
 */
package com.ralmeto.android.fishfarm2.ui.listview.gift;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.LayoutInflater;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.listview.ListItemContentView;
import com.ralmeto.android.fishfarm2.ui.reusable.FontAwareTextView;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class GiftDescriptionView extends ListItemContentView {
    private FontAwareTextView title;
    private FontAwareTextView from;
    private FontAwareTextView date;
    private GiftItem description;

    public GiftDescriptionView(Context context) {
        super(context);
        init(context);
    }

    /**
     * The field is stored first because updateTexts reads it; passing null leaves the previously
     * shown texts unchanged.
     */
    public void setGiftDescription(GiftItem desc) {
        this.description = desc;
        updateTexts();
    }

    private void init(Context context) {
        inflateLayout();
        bindViews();
    }

    private void inflateLayout() {
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.listview_item_gift_content, this);
    }

    private void bindViews() {
        title = (FontAwareTextView) findViewById(R.id.listview_item_gift_title);
        from = (FontAwareTextView) findViewById(R.id.listview_item_gift_from);
        date = (FontAwareTextView) findViewById(R.id.listview_item_gift_date);
    }

    @Override
    public void applyLayout(Resources resources, Point dpi) {
        super.applyLayout(resources, dpi);
        title.applyLayout(resources, dpi);
        from.applyLayout(resources, dpi);
        date.applyLayout(resources, dpi);

        updateTextSizes();
    }

    /**
     * Child views receive the injector before the two updates, because both updates read
     * injector-based values and the sender and date formatters take the injector.
     */
    @Override
    public void setInjector(InjectorBase injector) {
        super.setInjector(injector);
        title.setInjector(injector);
        from.setInjector(injector);
        date.setInjector(injector);

        updateTextSizes();
        updateTexts();
    }

    @Override
    public void reset() { }

    private void updateTexts() {
        if (description != null) {
            title.setText(description.getTitle());
            from.setText(UiTextFormatter.giftFromText(injector, description.getSender()));
            date.setText(UiTextFormatter.giftDateText(injector, description.getDate()));
        }
    }

    /**
     * Both offsets are scaled from the sender view's text appearance, so the sender and date lines
     * share one left indent. Only the sender line also gets top padding.
     */
    private void updateTextSizes() {
        int offsetTop = ViewUtils.getScaledDimension(injector, from.getTextAppearanceDefinition(), R.integer.rel_spa_textsize_listview_item_gift_right_vertical);
        int offsetRight = ViewUtils.getScaledDimension(injector, from.getTextAppearanceDefinition(), R.integer.rel_spa_textsize_listview_item_gift_right_horizontal);
        ViewUtils.setPadding(from, offsetRight, offsetTop, 0, 0);
        ViewUtils.setPaddingLeft(date, offsetRight);
    }
}
