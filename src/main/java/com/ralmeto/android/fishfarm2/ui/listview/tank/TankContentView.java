/*
 * Right-hand content of a tank list row: it inflates its layout, then shows the tank's title, its
 * creature and decoration counts, and optionally a publish state. updateContent fills the view and
 * does nothing until both a tank description and screen parameters are set. So setTankDescription,
 * setParameters and setInjector may arrive in any order, and the call that completes the pair
 * fills the view. The screen mode chooses between a read-only name and an editable rename field.
 * The parameters' options choose the shadow for each count.
 */
package com.ralmeto.android.fishfarm2.ui.listview.tank;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.LayoutInflater;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.listview.ListItemContentView;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenRequest;
import com.ralmeto.android.fishfarm2.ui.reusable.CreatureView;
import com.ralmeto.android.fishfarm2.ui.reusable.DecoItemsView;
import com.ralmeto.android.fishfarm2.ui.reusable.FontAwareTextView;
import com.ralmeto.android.fishfarm2.ui.reusable.RenameView;
import com.ralmeto.android.fishfarm2.ui.text.TextShadow;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

public class TankContentView extends ListItemContentView {
	
	private CreatureView creatureView;
	private DecoItemsView decoItemsView;
	private RenameView renameView;
	private FontAwareTextView nameView;
	private FontAwareTextView publishStateView;
		
	/**
	 * Package-visible so RenameListener can write the edited title back into it.
	 */
	TankListItem tankDescription;
	
	private ScreenRequest parameters;
	
	/**
	 * Shadows for the count texts: normal by default, selected when the options highlight the tank
	 * or mark it bought.
	 */
	protected TextShadow normalShadow = TextShadow.whiteShadow;
	protected TextShadow selectedShadow = TextShadow.orangeShadow; 
	
	
	public TankContentView(Context context) {
		super(context);
		initialize(context);
	}
	
	public void setTankDescription(TankListItem tankDescription) {
		this.tankDescription = tankDescription;
		updateContent();
	}
	
	/**
	 * The layout must be inflated before findViews, because the child views come from it, and the
	 * rename listener needs renameView found first; names are capped at 20 characters.
	 */
	private void initialize(Context context) {
		inflateLayout();
		findViews();
		setupRenameListener();
		renameView.setMaxLength(20);
	}
	
	private void setupRenameListener() {
		renameView.setTextChangedListener(new RenameListener(this));
	}

	private void inflateLayout() {
		LayoutInflater layoutInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.listview_item_tank_content, this);		
	}

	private void findViews() {
		creatureView = (CreatureView) findViewById(R.id.listview_item_tank_content_creatures);
        decoItemsView = (DecoItemsView) findViewById(R.id.listview_item_tank_content_items);
        renameView = (RenameView) findViewById(R.id.listview_item_tank_content_rename);
        nameView = (FontAwareTextView) findViewById(R.id.listview_item_tank_content_name);
        publishStateView = (FontAwareTextView) findViewById(R.id.listview_item_tank_content_publishstate);
        
	}

	/**
	 * Passes the layout to every child first, then recomputes paddings, which are scaled from the
	 * children's text appearance.
	 */
	@Override
	public void applyLayout(Resources resources, Point displaySize) {
		super.applyLayout(resources, displaySize);
		
		renameView.applyLayout(resources, displaySize);
		creatureView.applyLayout(resources, displaySize);
		decoItemsView.applyLayout(resources, displaySize);
		nameView.applyLayout(resources, displaySize);
		publishStateView.applyLayout(resources, displaySize);
		
		updateTextSizes();
	}



	/**
	 * Hands the injector to each child before updateTextSizes and updateContent, both of which
	 * read the injector.
	 */
	@Override
	public void setInjector(InjectorBase injector) {
		super.setInjector(injector);
		renameView.setInjector(injector);
        creatureView.setInjector(injector);
        decoItemsView.setInjector(injector);
        nameView.setInjector(injector);
        publishStateView.setInjector(injector);
        
        updateTextSizes();
        updateContent();
	}

	/**
	 * With either tankDescription or parameters still null, the children keep whatever they showed
	 * before.
	 */
	private void updateContent() {
		if (tankDescription != null && parameters != null) {
			
			renameView.setName(tankDescription.getTitle());
			nameView.setText(tankDescription.getTitle());
	        
			
			creatureView.setText(UiTextFormatter.tankCreatureCountText(injector, tankDescription,
			        parameters.getMode()));
	        
	        decoItemsView.setText(UiTextFormatter.tankItemCountText(injector, tankDescription,
	                parameters.getMode()));
	        
	        // In select mode the editable rename field replaces the plain name; in any other mode
	        // the name is shown read-only and the editor is hidden.
	        if (!parameters.getMode().isSelectMode()) {
	        	nameView.setVisibility(VISIBLE);
	        	renameView.setVisibility(GONE);
	        } else {
	        	nameView.setVisibility(GONE);
	        	renameView.setVisibility(VISIBLE);
	        }	
	        
	        
	        // Outside publishing mode the hidden publish state is also reset to the empty string
	        // resource.
	        if (parameters.getMode().isPublishing()) {
	        	publishStateView.setVisibility(VISIBLE);
	        	publishStateView.setText(UiTextFormatter.tankPublishStateText(injector, tankDescription.getTankCollection()));
	        } else {
	        	publishStateView.setVisibility(GONE);
	        	publishStateView.setText(R.string.empty);
	        }	
	        // The creature count switches to the selected shadow when the tank is highlighted in
	        // the options, and the decoration count does so when the tank is bought.
	        if (tankDescription.isHighlightedIn(parameters.getOptions())) {
	            creatureView.setTextColorDefinition(selectedShadow);
	        } else {
	            creatureView.setTextColorDefinition(normalShadow);
	        }
	        if (tankDescription.isBoughtIn(parameters.getOptions())) {
	            decoItemsView.setTextColorDefinition(selectedShadow);
	        } else {
	            decoItemsView.setTextColorDefinition(normalShadow);
	        }
		}
	}

	/**
	 * Discards any pending edit in the rename field.
	 */
	@Override
	public void reset() {
		renameView.resetEditor();
	}

	
	/**
	 * The bottom padding of both name fields and the right padding of both count fields are scaled
	 * from the field's text appearance and an integer resource.
	 */
	private void updateTextSizes() {
		int verticalSize = ViewUtils.getScaledDimension(injector, renameView.getTextAppearanceDefinition(), R.integer.rel_spa_textsize_listview_item_tank_right_vertical);
		ViewUtils.setPaddingBottom(renameView, verticalSize);
		ViewUtils.setPaddingBottom(nameView, verticalSize);
		
		int horizontalSize = ViewUtils.getScaledDimension(injector, creatureView.getTextAppearanceDefinition(), R.integer.rel_spa_textsize_listview_item_tank_right_horizontal);
        ViewUtils.setPaddingRight(creatureView, horizontalSize);
        ViewUtils.setPaddingRight(decoItemsView, horizontalSize);
        
	}

	public void setParameters(ScreenRequest parameters) {
	    this.parameters = parameters;
	    updateContent();
	}

}
