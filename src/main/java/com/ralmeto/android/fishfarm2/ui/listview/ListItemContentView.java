/*
 * Abstract frame layout that subclasses fill with a list row's main content. It keeps the injector
 * for them to use, and they must define reset. Gray-out and layout do nothing unless overridden.
 */
package com.ralmeto.android.fishfarm2.ui.listview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.widget.FrameLayout;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.InjectableView;

public abstract class ListItemContentView extends FrameLayout implements
	InjectableView {

    protected InjectorBase injector;

    public ListItemContentView(Context context) {

	super(context);
    }

    @Override
    public void setInjector(InjectorBase injector) {
	// Kept in a protected field so subclasses can read it.
	this.injector = injector;
    }

    public abstract void reset();

    public void setGrayOut(boolean grayOutThumbnail) {

    }

    @Override
    public void applyLayout(Resources resource, Point size) {
    }

}
