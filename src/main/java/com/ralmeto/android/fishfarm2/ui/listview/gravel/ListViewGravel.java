/*
 * Lists every gravel type from the injector's timers as a GravelItem and keeps the scroll position
 * in the game's UI state. populate builds the adapter with change notification off, adds all
 * items, restores the scroll position and then notifies once. The saved position is reused when
 * the list is filled again.
 */
package com.ralmeto.android.fishfarm2.ui.listview.gravel;

import android.content.Context;
import android.util.AttributeSet;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.gravel.GravelType;
import com.ralmeto.android.fishfarm2.ui.listview.InjectableListView;
import com.ralmeto.android.fishfarm2.ui.screens.ProgressState;

public class ListViewGravel extends InjectableListView<GravelItem, ProgressState> {


    public ListViewGravel(Context context) {
        super(context);
    }


    public ListViewGravel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public ListViewGravel(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void populate() {
        adapter = new GravelAdapter(this, injector.getContext(), R.layout.listview_item_general, R.id.listview_item_general_left);
        adapter.setNotifyOnChange(false);
        setAdapter(adapter);

        for (GravelType gravelType : injector.getTimers().getGravelTypes()) {
            adapter.add(new GravelItem(gravelType));
        }
        restoreScrollPosition();
        adapter.notifyDataSetChanged();
    }


    @Override
    protected int getItemHeight() {
        return R.integer.rel_spa_screen_listview_items_small;
    }


    @Override
    protected void saveScrollPosition() {
        super.saveScrollPosition();
        // The position is written to the UI state only when scrolled is set; otherwise the stored
        // value is left unchanged.
        if (scrolled) {
            injector.getActivityInjector().getGame().getUiState().getGravelScrollPosition().set(Integer.valueOf(scrollPosition));
        }
    }


    @Override
    protected void restoreScrollPosition() {

        // The stored value is loaded into scrollPosition first so that the base restore applies
        // it.
        scrollPosition = (Integer) injector.getActivityInjector().getGame().getUiState().getGravelScrollPosition().get();

        super.restoreScrollPosition();
    }


}
