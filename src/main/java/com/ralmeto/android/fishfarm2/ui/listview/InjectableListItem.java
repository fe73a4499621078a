/*
 * Base for list rows that need the injector: the constructor runs the subclass's inflate, view
 * lookup and listener binding hooks in that order, and the injector, owning list view and
 * parameters are set afterward by plain setters.
 */
package com.ralmeto.android.fishfarm2.ui.listview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.widget.FrameLayout;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.InjectableView;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;

public abstract class InjectableListItem<E extends EmptyItem> extends FrameLayout implements InjectableView {

	public InjectorBase injector;
	public InjectableListView<? extends ListElement, ? extends EmptyItem> listView;
	protected E parameters;
	
	public InjectableListItem(Context context) {
		super(context);
		initialize(context);
	}
	
	private void initialize(Context context) {
		// These hooks run from the super constructor, before subclass field initializers, so they
		// must not rely on subclass fields being set; the injector is still null here too.
		inflate2(context);
		findViews();
		bindListeners();
	}
	
	@Override
	public void setInjector(InjectorBase injector) {
		this.injector = injector;
	}
	
	public void setListView (InjectableListView<? extends ListElement, ? extends EmptyItem> listView) {
		this.listView = listView;
	}
	
	public void setParameters(E parameters) {
		this.parameters = parameters;
	}

	public void setGrayOut(boolean enable) {
	}

	public abstract void refreshContent();
	protected abstract void findViews();
	protected abstract void inflate2(Context context);
	protected abstract void bindListeners();

	@Override
	public void applyLayout(Resources resources, Point screenDimension) {
	}

	
}
