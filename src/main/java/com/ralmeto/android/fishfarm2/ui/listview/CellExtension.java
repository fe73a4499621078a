/*
 * Contract for an optional extra view in a list row, filled by setData and laid out by layoutCell.
 */
package com.ralmeto.android.fishfarm2.ui.listview;

import android.view.View;

import com.ralmeto.android.fishfarm2.ui.InjectableView;

public interface CellExtension extends InjectableView {

    public void layoutCell();
    
    public void setData(ListElement parameters);

    public View getView();
}
