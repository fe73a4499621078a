/*
 * Forwards send-button clicks to the bar's click listener, read at click time, and ignores clicks
 * while that listener is null.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

class SendButtonListener implements View.OnClickListener {
	
	final GiftsBottomBar content;
	SendButtonListener(GiftsBottomBar content){
		this.content = content;
	}
 
	@Override
	public void onClick(View v) {
		if (content.clickListener != null){
			content.clickListener.onClick(v);
		}
	}

}
