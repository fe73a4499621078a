/*
 * Sends a tap on a row's right background image to the owner's handleClick. Any InjectionException
 * raised there is caught and dropped, so it never leaves the click callback.
 */
package com.ralmeto.android.fishfarm2.ui.listview;

import android.view.View;

import com.ralmeto.android.fishfarm2.injector.base.InjectionException;

class RightImageClickListener implements View.OnClickListener {

    final ListItemView owner;
    
    RightImageClickListener(ListItemView owner){
	this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
	try {
	    owner.handleClick(owner.rightImage);
	} catch (InjectionException e) {
	}
    }
    
}
