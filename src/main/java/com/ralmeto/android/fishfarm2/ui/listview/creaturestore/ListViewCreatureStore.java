/*
 * Creature shop list. populate attaches a CreatureAdapter and fills it with one
 * CreatureDescription for each fish model in the leaderboard's merged list for the current
 * progress state. It then refreshes the list once. Scroll positions are stored in the game's UI
 * preferences per progress state, so each state reopens at its own position.
 */
package com.ralmeto.android.fishfarm2.ui.listview.creaturestore;

import android.content.Context;
import android.util.AttributeSet;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.breeding.FishModel;
import com.ralmeto.android.fishfarm2.ui.listview.InjectableListView;
import com.ralmeto.android.fishfarm2.ui.screens.ProgressState;

public class ListViewCreatureStore extends InjectableListView<CreatureDescription, ProgressState> {

    public ListViewCreatureStore(Context context) {
        super(context);
    }

    public ListViewCreatureStore(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ListViewCreatureStore(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void populate() {

        // The adapter is recreated on each populate, so any earlier item list is dropped with the
        // old adapter.
        adapter = new CreatureAdapter(this, injector.getContext(), R.layout.listview_item_general, R.id.listview_item_general_left);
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
     * Adds items in the order the merged list returns them, then restores the saved scroll
     * position for the current state.
     */
    private void applyDivider() {
        ProgressState.StateHolder state = parameters.getState();
        for (FishModel creature : injector.getLeaderboard().getMergedList(state.getValue())) {
            adapter.add(new CreatureDescription(creature));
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
                    .getCreatureStoreScroll().forState(state.getValue()).set(scrollPosition);
        }
    }

    @Override
    protected void restoreScrollPosition() {
        ProgressState.StateHolder state = parameters.getState();
        // Loads the stored position for the current state into scrollPosition before the
        // superclass applies it.
        scrollPosition =
                (Integer) injector.getActivityInjector().getGame().getUiPreferences()
                        .getCreatureStoreScroll().forState(state.getValue()).get();
        super.restoreScrollPosition();
    }
}
