/*
 * Row base that redraws through refreshItem when the player's currency store or player state
 * changes, with white and orange shadows as default text styling. Listeners are added when the
 * injector is set and on attach, and removed on detach. They are a DataChangeListener and
 * StateChangeListener pair created once per row.
 */
package com.ralmeto.android.fishfarm2.ui.listview;

import android.content.Context;

import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.wallet.Wallet;
import com.ralmeto.android.fishfarm2.wallet.XorInt;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;
import com.ralmeto.android.fishfarm2.ui.text.TextShadow;

public abstract class ShadowedListItem<ParameterType extends EmptyItem> extends ListItemView<ParameterType> {

	public ShadowedListItem(Context context) {
		super(context);
	}

	protected TextShadow primaryShadow = TextShadow.whiteShadow;
	protected TextShadow secondaryShadow = TextShadow.orangeShadow;
	
	private void initContent() {
		// Needs the injector set; both listeners end in refreshItem on this row.
		injector.getActivityInjector().getGame().getPlayer().getCurrencyManager().getStore().addListener(getDataListener());
		injector.getActivityInjector().getGame().getPlayer().getState().addListener(getStateListener());
	}
	
	private void unregisterListeners() {
		injector.getActivityInjector().getGame().getPlayer().getCurrencyManager().getStore().removeListener(getDataListener());
		injector.getActivityInjector().getGame().getPlayer().getState().removeListener(getStateListener());
	}
	
	@Override
	public void setInjector(InjectorBase injector) {
		super.setInjector(injector);
		initContent();
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		initContent();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		try {
			// An InjectionException while reaching the player is swallowed, so detaching does not
			// fail on it.
			unregisterListeners();
		} catch (InjectionException e) {
			//nothing to do
		}
	}
	
	private ChangeListener<Wallet> dataListener;
	private ChangeListener<XorInt> stateListener;
	
	/**
	 * Cached after first use so removeListener gets the same object that was added.
	 */
	private ChangeListener<Wallet> getDataListener() {
		if (dataListener == null)
			dataListener = new DataChangeListener(this, injector);
		return dataListener;
	}

	private ChangeListener<XorInt> getStateListener() {
		if (stateListener == null) {
			stateListener = new StateChangeListener(this, injector);
		}
		
		return stateListener;
	}

}
