/*
 * Decoration shop list. populate attaches a DecoItemAdapter and fills it with one
 * DecoItemDescription for each decoration that the billing component lists for the current
 * progress state. It then refreshes the list once. Scroll positions are stored in the game's UI
 * preferences per progress state, so each state reopens at its own position.
 */
package com.ralmeto.android.fishfarm2.ui.listview.decoitemstore;

import android.content.Context;
import android.util.AttributeSet;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.decoration2.Decoration;
import com.ralmeto.android.fishfarm2.ui.listview.InjectableListView;
import com.ralmeto.android.fishfarm2.ui.screens.ProgressState;

public class ListViewDecoItemStore extends InjectableListView<DecoItemDescription, ProgressState> {

    public ListViewDecoItemStore(Context context) {
        super(context);
    }

    public ListViewDecoItemStore(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ListViewDecoItemStore(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void populate() {

        // The adapter is recreated on each populate, so any earlier item list is dropped with the
        // old adapter.
        adapter = new DecoItemAdapter(this, injector.getContext(), R.layout.listview_item_general, R.id.listview_item_general_left);
        // Change notifications are off, so the adds in applyDivider do not redraw the list one by
        // one. The single notifyDataSetChanged afterwards shows all items together.
        adapter.setNotifyOnChange(false);
        // The adapter is attached before it is filled; applyDivider then adds the items and
        // restores the scroll.
        setAdapter(adapter);

        applyDivider();
        adapter.notifyDataSetChanged();
    }


    /**
     * Adds items in the order listFor returns them, then restores the saved scroll position for
     * the current state.
     */
    private void applyDivider() {
        ProgressState.StateHolder state = parameters.getState();
        for (Decoration item : injector.getBilling().listFor(state.getValue())) {
            adapter.add(new DecoItemDescription(item));
        }
        restoreScrollPosition();
    }


    @Override
    protected int getItemHeight() {
        // Returns the integer resource id for small list items.
        return R.integer.rel_spa_screen_listview_items_small;
    }


    @Override
    protected void saveScrollPosition() {
        super.saveScrollPosition();
        // The position is written only when scrolled is set, under the current progress state's
        // entry.
        if (scrolled) {
            ProgressState.StateHolder state = parameters.getState();
            injector.getActivityInjector().getGame().getUiPreferences()
                    .getDecoStoreScroll().forState(state.getValue()).set(scrollPosition);
        }
    }

    @Override
    protected void restoreScrollPosition() {
        ProgressState.StateHolder state = parameters.getState();
        // Loads the stored position for the current state into scrollPosition before the
        // superclass applies it.
        scrollPosition =
                (Integer) injector.getActivityInjector().getGame().getUiPreferences()
                        .getDecoStoreScroll().forState(state.getValue()).get();
        super.restoreScrollPosition();
    }
}
