/*
 * List view base that fills itself through a subclass and spaces rows with a transparent divider
 * as tall as a scaled item height. When scrolling ends it refreshes the visible rows. The scroll
 * callback only marks that scrolling happened. onScrollEnd then refreshes each visible item,
 * records the first visible position if a scroll occurred, and clears the mark.
 * restoreScrollPosition later returns to that recorded row, clamped to the adapter size.
 */
package com.ralmeto.android.fishfarm2.ui.listview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.InjectableView;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.popup.ListPopup;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;

import java.util.ArrayList;
import java.util.List;

public abstract class InjectableListView<EntryType extends ListElement, ParameterType extends EmptyItem> extends ListView implements AbsListView.OnScrollListener, InjectableView {

	public InjectableListView(Context context) {
		super(context);
		initList(context);
	}

	public InjectableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initList(context);
	}

	public InjectableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initList(context);
	}

	/**
	 * The selector and cache hint are made transparent so rows show no highlight or solid scroll
	 * background, and the list listens to its own scrolling.
	 */
	private void initList(Context context) {
		setFastScrollEnabled(true);
		setSelector(android.R.color.transparent);
		setCacheColorHint(Color.TRANSPARENT);
		setOnScrollListener(this);
	}

	public InjectorBase injector;
	public ArrayAdapter<EntryType> adapter;
	public ParameterType parameters;
	
	public ListPopup<? extends ListElement, ? extends EmptyItem> popup;
	
	public void setPopup(ListPopup<? extends ListElement,? extends EmptyItem> popup) {
		this.popup = popup;
	}

	public void setParameters(ParameterType parameters) {
		this.parameters = parameters;
	}
	
	@Override
	public void setInjector(InjectorBase injector) {
		this.injector = injector;
	}

	public void reload() {
		// populate comes first so the divider is applied after the subclass has filled the list;
		// the divider needs the injector.
		populate();
		applyDivider();
	}
	
	private void applyDivider() {
		setDivider(new ColorDrawable(injector.getStateHolder().getResources().getColor(android.R.color.transparent)));		
		// The divider is transparent, so this height acts as the gap between rows.
		setDividerHeight(ViewUtils.getScaledHeight(injector, getItemHeight()));
	}
	
	protected abstract void populate();
	protected abstract int getItemHeight();
	
	/**
	 * Only attached children, meaning visible rows, are returned; the header and footer are left
	 * out.
	 */
	protected List<InjectableListItem<ParameterType>> getListItems() {
		int header = getHeaderViewsCount();
		int footer = getFooterViewsCount();
		int size = getChildCount();
		size = Math.max(0, size - header - footer);
		List<InjectableListItem<ParameterType>> listItems = new ArrayList<InjectableListItem<ParameterType>>(size);
		// The header and footer counts only size the initial capacity; which children are returned
		// is decided by the instanceof check alone.
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof InjectableListItem) {
			InjectableListItem<ParameterType> listItem = (InjectableListItem<ParameterType>) getChildAt(i);
			listItems.add(listItem);
			}
		}
		return listItems;
	}

	@Override
	public void applyLayout(Resources resources, Point screenDimension) {
		List<InjectableListItem<ParameterType>> listItems = getListItems();
		for (InjectableListItem<ParameterType> listItem: listItems) {
			listItem.applyLayout(resources, screenDimension);
		}
		applyDivider();
	}

	public void setGrayOut(boolean enable) {
	}

	public void onScrollEnd() {
		List<InjectableListItem<ParameterType>> listItems = getListItems();
		for (InjectableListItem<ParameterType> listItem : listItems) {
			listItem.refreshContent();
		}
		saveScrollPosition();

		scrolled = false;
	}

	public void refreshPopup(PopupState state) {
		// Needs popup to be set through setPopup first; the state is handed over before going
		// back.
		popup.setClosedParameters(state);
		popup.goBack();
	}

	protected boolean scrolled;
	protected int scrollPosition;

	protected void saveScrollPosition() {
		// If nothing scrolled, the previously saved position is kept.
		if (!scrolled)
			return;
		scrollPosition = this.getFirstVisiblePosition();
	}

	protected void restoreScrollPosition() {
		// Clamps to the last row: with 3 entries and a saved position of 5, the list goes to row 2
		// with its top at the list's top edge.
		if (adapter.getCount() <= scrollPosition)
			scrollPosition = adapter.getCount() - 1;
		this.setSelectionFromTop(scrollPosition, 0);
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Fires on any scroll movement; saveScrollPosition checks this mark and onScrollEnd clears
		// it.
		scrolled = true;
	}
	
}
