/*
 * Builds list rows for tank items: a BuyNewTankItem gets a BuyNewTankView, and any other item gets
 * a TankItemView. Only the normal kind reuses a recycled view. Each new row receives the list's
 * injector and list view before its data, then the list's screen parameters and the current
 * layout.
 */
package com.ralmeto.android.fishfarm2.ui.listview.tank;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ralmeto.android.fishfarm2.ui.listview.InjectableListItem;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenRequest;

class TankListAdapter extends ArrayAdapter<TankListItem> {
	
	
	
	final ListViewTanks listView;
	
	TankListAdapter(ListViewTanks listView, Context context, int resource, int textViewResourceId) {
		super(context, resource, textViewResourceId);
		this.listView = listView;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    //only reuse views of the same type
	    View result = null;
	    InjectableListItem item = null;
        if (getItem(position) instanceof BuyNewTankItem) {
            // create buy cell
            BuyNewTankItem buyItem = (BuyNewTankItem) getItem(position);

            BuyNewTankView cellView = null;
            if (convertView instanceof BuyNewTankView) {
                cellView = (BuyNewTankView) convertView;
                item = cellView;
            }
            
            // result is never set, so buy cells are always created anew
            if (result == null) {
                cellView = new BuyNewTankView(getContext());
                item = cellView;
                cellView.setInjector(listView.injector);
                cellView.setListView(listView);
            } 
            
            cellView.setDescription(buyItem);
            
            
        } else {
            // default: create a normal cell
            TankItemView cellView = null;
            if (convertView instanceof TankItemView) {
                cellView = (TankItemView) convertView;
                item = cellView;
            }
            // A new row gets its injector before setTankDescription, which relies on the tasks
            // built in setInjector.
            if (cellView == null) {
                cellView = new TankItemView(getContext());
                item = cellView;
                cellView.setInjector(listView.injector);
                cellView.setListView(listView);
            } 
            
            // set data
            cellView.setTankDescription(getItem(position));
        }
        // Every row gets the list's parameters cast to ScreenRequest, and a layout built from the
        // state holder's value as resources and the main screen's size.
        item.setParameters((ScreenRequest)listView.parameters);
        item.applyLayout(listView.injector.getStateHolder().getValue(), listView.injector.getMainScreenHolder().getValue().getValue().getSize());
        
		return item;
	}

}
