/*
 * Shows a creature row's name and label text inside a list item. The constructor inflates a layout
 * into this view and looks up the two text views, and setCeatureDescription stores the item and
 * fills the texts. The injector arrives later and is passed on to both text views. Each time the
 * injector or the layout changes, the label's bottom padding is computed again and the texts are
 * refreshed.
 */
package com.ralmeto.android.fishfarm2.ui.listview.creature;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.LayoutInflater;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.listview.ListItemContentView;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.reusable.FontAwareTextView;

public class CreatureDescriptionView extends ListItemContentView {

    private CreatureListItem creatureItem;

    private FontAwareTextView name;
    private FontAwareTextView species;

    public CreatureDescriptionView(Context context) {
        super(context);

        init(context);
    }

    public void setCeatureDescription(CreatureListItem creatureItem) {
        this.creatureItem = creatureItem;
        refreshContent();
    }







    private void init(Context context) {
        // Inflating must come first, because findViews searches for children that only exist once
        // the layout is attached to this view.
        inflateContent();
        findViews();
    }

    private void inflateContent() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.listview_item_creature_content, this);
    }

    private void findViews() {
        name =(FontAwareTextView) findViewById(R.id.listview_item_creature_content_name);
        species = (FontAwareTextView) findViewById(R.id.listview_item_creature_content_species);

    }


    @Override
    public void applyLayout(Resources resources, Point screenSize) {
        super.applyLayout(resources, screenSize);
        name.applyLayout(resources, screenSize);
        species.applyLayout(resources, screenSize);
        applyTextLayout();
    }

    @Override
    public void setInjector(InjectorBase injector) {
        super.setInjector(injector);

        name.setInjector(injector);
        species.setInjector(injector);
        // The label can depend on the injector, since eggs may show an egg title instead, so the
        // content is refreshed once the injector is set.
        applyTextLayout();
        refreshContent();
    }

    private void refreshContent() {
        // Until an item is bound, the texts are left unchanged.
        if (creatureItem != null) {
            name.setText(creatureItem.getName());
            species.setText(creatureItem.getLabel(injector));
        }
    }

    @Override
    public void reset() {
    }
    
    
    private void applyTextLayout() {
    	int fontSize =
    			ViewUtils.getScaledDimension(
    					injector,
    	                species.getTextAppearanceDefinition(),
    	                R.integer.rel_spa_textsize_listview_item_fish_right_vertical);
    	// The species text gets a bottom padding equal to the scaled font size, which is computed
    	// from its own text appearance.
    	ViewUtils.setPaddingBottom(species, fontSize);
    }
    
}
