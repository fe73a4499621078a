/*
 * Scrollable base for popup dialog content: each subclass supplies its root view, and that root
 * gets equal padding on all four sides whenever the injector is set or a layout pass runs.
 */
package com.ralmeto.android.fishfarm2.ui.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.View;
import android.widget.ScrollView;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.InjectableView;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.text.TextStyle;

public abstract class DialogContentView extends ScrollView implements
		InjectableView {

	public DialogContentView(Context context) {
		super(context);
	}

	public abstract DialogClosedParameters getClosedParameters();

	protected InjectorBase injector;

	/**
	 * One scaled size is used for all four sides; getRoot() must already find the inflated view,
	 * so subclasses inflate their layout before setInjector runs.
	 */
	private void applyPadding() {
		int paddingSide = ViewUtils.getScaledDimension(injector,
				TextStyle.normalWide,
				R.integer.rel_spa_textsize_dialog_yesno);
		ViewUtils.setPadding(getRoot(), paddingSide, paddingSide, paddingSide,
				paddingSide);
	}

	@Override
	public void setInjector(InjectorBase injector) {
		this.injector = injector;
		applyPadding();
	}

	@Override
	public void applyLayout(Resources resources, Point size) {
		applyPadding();
	}

	protected abstract View getRoot();

	/**
	 * Does nothing here; subclasses may override it.
	 */
	public void setGrayOut(boolean grayOut){
	}
}
