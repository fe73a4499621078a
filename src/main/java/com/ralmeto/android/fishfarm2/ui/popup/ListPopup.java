/*
 * Base for full-screen popups whose content is a list. Subclasses supply the layout, list view id,
 * title, state type and an optional subtitle. The constructor inflates the layout into the content
 * container, binds the list, and adds empty header and footer frames that serve as spacers.
 * Parameters are kept in parameters2, pushed to the list whenever it exists, and each change
 * refreshes the subtitle. The closed state starts as a fresh createState result, can be replaced
 * through setClosedParameters, and is recreated on dismissal, when the list also reloads.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.listview.InjectableListView;
import com.ralmeto.android.fishfarm2.ui.listview.ListElement;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;
import com.ralmeto.android.fishfarm2.ui.reusable.PleaseWait;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;

public abstract class ListPopup<EntryType extends ListElement, ParameterType extends EmptyItem> extends FullScreenPopup<ParameterType>{


	protected InjectableListView<EntryType, ParameterType> listView;
	protected PleaseWait pleaseWait;
	protected PopupState closedState;
	protected View headerView;
	protected View footerView;
	protected ParameterType parameters2;

	public ListPopup(Context context) {
		super(context);
		// createState and init run inside this constructor, before any subclass field
		// initializers. Subclass overrides of these hooks therefore cannot rely on their own
		// fields yet.
		closedState = createState();
		init(context);
	}

	private void init(Context context) {
		setTitle(getTitleId());
		// Runs while parameters2 is still null and before the list is bound, so getSubtitleText
		// overrides must handle a null parameter.
		updateLayout();
		inflateLayout();
		bindViews();
	}
	
	protected void updateLayout() {
		setSubtitle(getSubtitleText());
	}
	
	protected abstract int getTitleId();

	private void inflateLayout() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(getLayoutId(), contentContainer);
	}
	
	private void bindViews() {
		listView = (InjectableListView<EntryType, ParameterType>) findViewById(getListViewId());
		// With the default id of -1, findViewById finds nothing and pleaseWait stays null. Every
		// later use checks for that.
		pleaseWait = (PleaseWait)findViewById(getPleaseWaitId());
		// Footer is added before header. Both are empty FrameLayouts whose top padding
		// placeSpacers sets later.
		footerView = addFooter(listView);
		headerView = addHeader(listView);
		listView.setPopup(this);
		listView.setParameters(parameters2);
		// The waiting indicator starts hidden; setPleaseWaitVisibility shows it.
		setPleaseWaitVisibility(View.GONE);
	}
	
	protected View addFooter(InjectableListView<? extends ListElement, ? extends ParameterType> listView) {
		FrameLayout res = new FrameLayout(getContext());
		listView.addFooterView(res);
		return res;
	}
	
	protected View addHeader(InjectableListView<? extends ListElement, ? extends ParameterType> listView) {
		FrameLayout res = new FrameLayout(getContext());
		listView.addHeaderView(res);
		return res;
	}
	
	protected abstract int getListViewId();

	@Override
	public void setInjector(InjectorBase injector) {
		super.setInjector(injector);
		listView.setInjector(injector);
		if (pleaseWait != null){
			pleaseWait.setInjector(injector);
		}
	}


	@Override
	public void applyLayout(Resources resources, Point screenSize) {
		super.applyLayout(resources, screenSize);
		listView.applyLayout(resources, screenSize);
		if (pleaseWait != null){
			pleaseWait.applyLayout(resources, screenSize);
		}
	}


	protected abstract int getLayoutId();

	/**
	 * The null check covers a call made before bindViews has run. In that case bindViews later
	 * passes the stored value to the list itself.
	 */
	@Override
	public void setParameters(ParameterType parameters) {
		this.parameters2 = parameters;
		if (listView != null){
			listView.setParameters(this.parameters2);
		}
		updateLayout();
	}

	@Override
	protected boolean usesScrollView() {
		return true;
	}
	
	@Override
	protected void applyBottomSpacing(int headerSpacingRaw, int footerSpacingRaw) {
		placeSpacers(headerView, footerView, headerSpacingRaw, footerSpacingRaw);
	}
	
	protected void placeSpacers(View headerView, View footerView, int headerSpacingRaw, int footerSpacingRaw) {
		// Each spacer's padding is the requested spacing minus one divider height, so spacer and
		// divider together make up the requested amount. For example, 120 px with a 2 px divider
		// gives 118.
		ViewUtils.setPaddingTop(footerView, footerSpacingRaw-listView.getDividerHeight());
		ViewUtils.setPaddingTop(headerView, headerSpacingRaw-listView.getDividerHeight());
	}
	
	@Override
	protected void popFromStack() {
		super.popFromStack();
		// Once the popup leaves the stack, the list's scroll is ended. releaseList ignores an
		// InjectionException, so popping still completes.
		releaseList(listView);
	}
	
	protected void releaseList(InjectableListView<?, ?> list) {
		try {
			list.onScrollEnd();
		} catch (InjectionException e1) {
		}
	}

	protected abstract PopupState createState();

	/**
	 * -1 means the layout has no waiting indicator.
	 */
	protected int getPleaseWaitId(){
		return -1;
	}
	
	protected String getSubtitleText() {
		return "";
	}
	
	public void setClosedParameters(PopupState closedState) {
		this.closedState = closedState;
	}
	
	@Override
	protected PopupState getPopupState() {
		return closedState;
	}

	@Override
	public void onDismissed() {
		super.onDismissed();
		// A fresh state replaces any state given through setClosedParameters, so that state does
		// not carry over to the next opening.
		closedState = createState();
		listView.reload();
	}
	
	public void setPleaseWaitVisibility(int visible) {
		if (pleaseWait != null){
			pleaseWait.setVisibility(visible);
		}
	}
	
	public void setPleaseWaitTextId(int id) {
		if (pleaseWait != null){
			pleaseWait.setText(id);
		}
	}

}
