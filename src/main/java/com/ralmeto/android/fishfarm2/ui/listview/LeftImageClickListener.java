/*
 * Sends a tap on a row's left background image to the owner's handleClick. Any InjectionException
 * raised there is caught and dropped, so it never leaves the click callback.
 */
package com.ralmeto.android.fishfarm2.ui.listview;

import android.view.View;

import com.ralmeto.android.fishfarm2.injector.base.InjectionException;

class LeftImageClickListener implements View.OnClickListener {

    final ListItemView owner;
    
    LeftImageClickListener(ListItemView owner){
	this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
	try {
	    owner.handleClick(owner.leftImage);
	} catch (InjectionException e) {
	}
    }
    
}
