/*
 * Renders the name, comment and price text of one add-on row inside a list item. The constructor
 * inflates the row layout and looks up the three text views, so they exist before setInjector or
 * applyLayout forward calls to them. setDescription stores the item and fills the texts.
 * setInjector fills them again, because the price text needs the injector. Both setInjector and
 * applyLayout recompute the comment padding from scaled text sizes.
 */
package com.ralmeto.android.fishfarm2.ui.listview.addons;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.LayoutInflater;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.listview.ListItemContentView;
import com.ralmeto.android.fishfarm2.ui.reusable.FontAwareTextView;

public class AddOnContentView extends ListItemContentView {

    private FontAwareTextView nameView;
    private FontAwareTextView commentView;
    private FontAwareTextView priceView;
    /**
     * Row data that stays null until setDescription runs; updateTexts writes nothing while it is
     * null.
     */
    private AddOnItem addOnItem;

    public AddOnContentView(Context context) {
        super(context);
        setupView(context);
    }


    public void setDescription(AddOnItem addOnItem) {
        this.addOnItem = addOnItem;
        updateTexts();
    }

    private void setupView(final Context context) {
        // Inflation must come first, because bindViews looks the text views up among the children
        // that this inflate call adds.
        inflateContent();
        bindViews();
    }

    private void inflateContent() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates into this view itself, so the layout's views become direct children of this
        // content view.
        inflater.inflate(R.layout.listview_item_addon_content, this);
    }

    private void bindViews() {
        nameView = (FontAwareTextView) findViewById(R.id.listview_item_addon_content_name);
        commentView = (FontAwareTextView) findViewById(R.id.listview_item_addon_content_comment);
        priceView = (FontAwareTextView) findViewById(R.id.listview_item_addon_content_price);
    }

    @Override
    public void applyLayout(Resources resources, Point point) {
        super.applyLayout(resources, point);
        nameView.applyLayout(resources, point);
        commentView.applyLayout(resources, point);
        priceView.applyLayout(resources, point);
        adjustTextSizes();
    }

    @Override
    public void setInjector(InjectorBase injector) {
        super.setInjector(injector);
        nameView.setInjector(injector);
        commentView.setInjector(injector);
        priceView.setInjector(injector);

        adjustTextSizes();
        updateTexts();
    }

    private void updateTexts() {
        if (addOnItem != null) {
            nameView.setText(addOnItem.getName());
            commentView.setText(addOnItem.getComment());
            // The price text depends on the injector, which is why setInjector calls this method
            // again after injection.
            priceView.setText(addOnItem.getPriceText(injector));
        }
    }

    private void adjustTextSizes() {
        int sizePortraitComment;
        int sizeLandscapeComment;
        // Both sizes come from the comment view's text appearance scaled through the injector. The
        // landscape value is passed as the first padding argument and the portrait value as the
        // second, with the last two set to zero.
        sizePortraitComment = ViewUtils.getScaledDimension(injector, commentView.getTextAppearanceDefinition(), R.integer.rel_spa_textsize_listview_item_addon_right_vertical);
        sizeLandscapeComment = ViewUtils.getScaledDimension(injector, commentView.getTextAppearanceDefinition(), R.integer.rel_spa_textsize_listview_item_addon_right_horizontal);
        ViewUtils.setPadding(commentView, sizeLandscapeComment, sizePortraitComment, 0, 0);
    }

    /**
     * Left empty because the texts are rewritten whenever setDescription or setInjector runs.
     */
    @Override
    public void reset() {

    }

}
