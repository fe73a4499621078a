/*
 * Displays the restore-purchases row with a background image, two texts and a button whose click
 * triggers a restore through the stored RestoreAddOnItem. Inflation, view lookup and listener
 * binding are hooks called by the base list item, so the child views are found before setInjector
 * or applyLayout forward calls to them. On each layout pass the text's bottom padding is
 * recomputed from a scaled text size. The row's top padding is set to the height of a badge bitmap
 * taken from the bitmap cache.
 */
package com.ralmeto.android.fishfarm2.ui.listview.addons;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.LayoutInflater;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.bitmapcache.ImageKey;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.listview.InjectableListItem;
import com.ralmeto.android.fishfarm2.ui.reusable.ButtonYellowRound;
import com.ralmeto.android.fishfarm2.ui.reusable.FontAwareTextView;
import com.ralmeto.android.fishfarm2.ui.reusable.ScaleAwareImageView;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;

public class RestoreAddOnsView extends InjectableListItem<EmptyItem> {


    private ScaleAwareImageView background;
    private FontAwareTextView subtextView;
    private FontAwareTextView textView;
    private ButtonYellowRound button;

    /**
     * Set by setDescription and read by RestoreClickListener at click time.
     */
    RestoreAddOnItem addOnItem;

    public RestoreAddOnsView(Context context) {
        super(context);
    }

    @Override
    public void setInjector(InjectorBase injector) {
        super.setInjector(injector);
        background.setInjector(injector);
        subtextView.setInjector(injector);
        textView.setInjector(injector);
        button.setInjector(injector);
    }

    @Override
    protected void inflate2(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.listview_item_restoreaddons, this);
    }

    @Override
    protected void findViews() {
        background = (ScaleAwareImageView) findViewById(R.id.listview_item_restoreaddons_background);
        textView = (FontAwareTextView) findViewById(R.id.listview_item_restoreaddons_text);
        button = (ButtonYellowRound) findViewById(R.id.listview_item_restoreaddons_button);
        subtextView = (FontAwareTextView) findViewById(R.id.listview_item_restoreaddons_subtext);
        onViewsBound();
    }

    private void onViewsBound() {
    }

    protected void updateLayout() {
        int size = ViewUtils.getScaledDimension(injector, textView.getTextAppearanceDefinition(), R.integer.rel_spa_textsize_listview_item_addonrestore_vertical);
        ViewUtils.setPaddingBottom(textView, size);
        ImageKey key = new ImageKey(R.drawable.tablecelllevelbadge, injector.getMainScreenHolder().get().getScreen().getSize());
        // The bitmap is acquired only to read its height and is released right after with the same
        // key, which keeps acquire and release paired.
        int borderHeight = injector.getActivityInjector().getBitmapCache().acquire(key).getHeight();
        injector.getActivityInjector().getBitmapCache().release(key);

        ViewUtils.setPaddingTop(this, borderHeight);
    }

    @Override
    protected void bindListeners() {
        button.setOnClickListener(new RestoreClickListener(this));
    }

    @Override
    public void applyLayout(Resources resources, Point screen) {
        super.applyLayout(resources, screen);
        textView.applyLayout(resources, screen);
        button.applyLayout(resources, screen);
        subtextView.applyLayout(resources, screen);
        background.applyLayout(resources, screen);
        // Padding is applied last, after every child has received the new resources and screen
        // size.
        updateLayout();
    }

    @Override
    public void refreshContent() {

    }

    public void setDescription(RestoreAddOnItem addOnItem) {
        this.addOnItem = addOnItem;
    }
}
