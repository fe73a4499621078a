/*
 * Abstract frame layout for list popup content. The constructor runs three setup hooks in a fixed
 * order. setInjector later stores the injector and then calls onInjectorSet.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.widget.FrameLayout;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.InjectableView;

public abstract class BaseListPopup extends FrameLayout implements InjectableView {
	
	protected InjectorBase injector;

	public BaseListPopup(Context context) {
		super(context);
		// This runs inside the constructor, so subclass field initializers have not run yet and
		// injector is still null during initViews, initListeners and initData.
		init(context);
	}
	
	@Override
	public void setInjector(InjectorBase injector) {
		this.injector = injector;
		onInjectorSet();
	}
	
	protected abstract void onInjectorSet();

	private void init(Context context) {
		initViews();
		initListeners();
		initData();
	}

	public void setGrayOut(boolean grayedOut) {
		
	}

	@Override
	public void applyLayout(Resources resources, Point size) {
	}
	
	protected abstract void initViews();

	protected abstract void initListeners();

	protected abstract void initData();

}
