/*
 * Content part of a shop row that shows an item's name, comment and price in three text views
 * inflated from a layout. The views are bound right after inflation in the constructor, so every
 * later method can use them. setInjector and applyLayout pass their arguments on to the three
 * views and recompute the comment padding. setDescription and setInjector refresh the texts from
 * the current item.
 */
package com.ralmeto.android.fishfarm2.ui.listview.getmoneybuy;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.LayoutInflater;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.listview.ListItemContentView;
import com.ralmeto.android.fishfarm2.ui.reusable.FontAwareTextView;

public class ShopItemContentView extends ListItemContentView {
	private FontAwareTextView nameView, commentView, priceView;
	private ShopItem item;

	public ShopItemContentView(Context context) {
		super(context);
		this.init(context);
	}
	
	public void setDescription(ShopItem item) {
		this.item = item;
		this.updateTexts();
	}

	private void init(Context context) {
		this.inflateLayout();
		this.bindViews();
	}
	
	private void inflateLayout() {
		LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as the root adds the layout's views as children, which bindViews
		// then finds by id.
		inflater.inflate(R.layout.listview_item_getmoneybuy_content, this);
	}
	
	private void bindViews() {
		this.nameView = (FontAwareTextView) this.findViewById(R.id.listview_item_getmoneybuy_content_name);
		this.commentView = (FontAwareTextView) this.findViewById(R.id.listview_item_getmoneybuy_content_comment);
		this.priceView = (FontAwareTextView) this.findViewById(R.id.listview_item_getmoneybuy_content_price);
	}
	
	@Override
	public void applyLayout(Resources r, Point size) {
		super.applyLayout(r, size);
		this.nameView.applyLayout(r, size);
		this.commentView.applyLayout(r, size);
		this.priceView.applyLayout(r, size);
		this.applyTextSizes();
	}

	@Override
	public void setInjector(InjectorBase injector) {
		super.setInjector(injector);
		this.nameView.setInjector(injector);
		this.commentView.setInjector(injector);
		this.priceView.setInjector(injector);
		// Padding is recomputed here because the scaling needs the injector that was just set.
		this.applyTextSizes();
		
		this.updateTexts();
	}
	
	private void updateTexts() {
		// Before the first setDescription there is no item, and the views keep their current
		// texts.
		if (this.item != null) {
			this.nameView.setText(this.item.getName());
			this.commentView.setText(this.item.getComment());
			this.priceView.setText(this.item.getPrice());
		}
	}
	
	@Override
	public void reset() {
	}
	
	// pads the comment text by scaled horizontal and vertical amounts
	private void applyTextSizes() {
		// Both amounts use the comment view's text appearance definition, each with its own
		// relative-size integer resource.
		int textSizeVertical = ViewUtils.getScaledDimension(this.injector, this.commentView.getTextAppearanceDefinition(), R.integer.rel_spa_textsize_listview_item_getmoneybuy_right_vertical);
		int textSizeHorizontal = ViewUtils.getScaledDimension(this.injector, this.commentView.getTextAppearanceDefinition(), R.integer.rel_spa_textsize_listview_item_getmoneybuy_right_horizontal);
		ViewUtils.setPadding(this.commentView, textSizeHorizontal, textSizeVertical, 0, 0);
	}
}
