/*
 * Bottom bar of the gifts list popup, holding one send button. The layout is inflated in
 * initViews, the button is looked up in initListeners, and a SendButtonListener is attached in
 * initData. applyLayout and setInjector dereference sendButton, so they assume initListeners has
 * already run. A click goes to SendButtonListener, which forwards it to whatever listener
 * setClickListenerSend last stored.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.reusable.ButtonYellowLong;

public class GiftsBottomBar extends BaseListPopup {

	private ButtonYellowLong sendButton;
	/**
	 * Package-visible so SendButtonListener can read it. It is null until setClickListenerSend
	 * runs, and clicks are dropped while it is null.
	 */
	View.OnClickListener clickListener;
	
	public GiftsBottomBar(Context context) {
		super(context);
	}
	
	@Override
	public void applyLayout(Resources resources, Point screenSize) {
		super.applyLayout(resources, screenSize);
		sendButton.applyLayout(resources, screenSize);
	}

	@Override
	public void setInjector(InjectorBase injector) {
		super.setInjector(injector);
		sendButton.setInjector(injector);
	}

	@Override
	protected void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.popup_gifts_bottomcontent, this);
	}

	@Override
	protected void initListeners() {
		sendButton = (ButtonYellowLong)findViewById(R.id.popup_gifts_bottomcontent_send);
	}
	
	@Override
	protected void onInjectorSet() {
	}

	@Override
	protected void initData() {
		sendButton.setOnClickListener(new SendButtonListener(this));
	}


	/**
	 * Can be called before or after initData, because the button's listener reads this field only
	 * when a click happens.
	 */
	public void setClickListenerSend(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

}
