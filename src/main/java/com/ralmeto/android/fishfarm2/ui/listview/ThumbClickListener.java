/*
 * Sends a tap on a row's thumbnail to the owner's handleClick. Any InjectionException raised there
 * is caught and dropped, so it never leaves the click callback.
 */
package com.ralmeto.android.fishfarm2.ui.listview;

import android.view.View;

import com.ralmeto.android.fishfarm2.injector.base.InjectionException;

class ThumbClickListener implements View.OnClickListener {

    final ListItemView owner;
    
    ThumbClickListener(ListItemView owner){
	this.owner = owner;
    }
    
    @Override
    public void onClick(View view) {
	try {
	    owner.handleClick(owner.thumb);
	} catch (InjectionException e) {
	}
    }
    
}
