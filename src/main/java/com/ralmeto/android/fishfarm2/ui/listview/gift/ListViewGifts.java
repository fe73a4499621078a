/*
 * List view of the player's pending gifts. populate creates the adapter, fills it and registers a
 * GiftsRefreshCallback that calls reloadGifts on each change. The single lazily created observer
 * is also registered on attach and removed on detach. Scroll position is stored in the game's UI
 * state so it survives rebuilding the list.
 */
package com.ralmeto.android.fishfarm2.ui.listview.gift;

import android.content.Context;
import android.util.AttributeSet;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.gift.PendingGift;
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.ui.listview.InjectableListView;
import com.ralmeto.android.fishfarm2.ui.screens.NoticeDialog;

import java.util.List;

public class ListViewGifts extends InjectableListView<GiftItem, NoticeDialog> {
    private ChangeListener<List<PendingGift>> observer;

    public ListViewGifts(Context context) {
        super(context);
    }

    public ListViewGifts(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ListViewGifts(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void populate() {
        adapter = new GiftAdapter(this, injector.getContext(), R.layout.listview_item_general, R.id.listview_item_general_left);
        // Automatic notification is off so that reloadGifts can clear and add every item and then
        // notify once.
        adapter.setNotifyOnChange(false);
        this.setAdapter(adapter);
        reloadGifts();
        registerObserver();
    }

    private void registerObserver() {
        // Registration is skipped while no injector is set.
        if (injector != null) {
            injector.getActivityInjector().getGame().getPlayer().getGifts().getPendingGifts().addListener(getObserver());
        }
    }

    private void unregisterObserver() {
        injector.getActivityInjector().getGame().getPlayer().getGifts().getPendingGifts().removeListener(getObserver());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // An InjectionException raised while reaching the gift store is swallowed, so detaching
        // never fails because of it.
        try {
            unregisterObserver();
        } catch (InjectionException ignored) { }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerObserver();
    }

    private ChangeListener<List<PendingGift>> getObserver() {
        // Reusing one instance lets removeListener find the same object that addListener
        // registered.
        if (observer == null) {
            observer = new GiftsRefreshCallback(this, injector);
        }
        return observer;
    }

    final void reloadGifts() {
        adapter.clear();
        for (PendingGift gift : injector.getActivityInjector().getGame().getPlayer().getGifts().getPendingGifts().getValue()) {
            adapter.add(new GiftItem(gift));
        }
        // The saved position is restored before notifying, so the rebuilt list starts from the
        // stored value.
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
        // Only a list that was scrolled writes its position, so an untouched list keeps the value
        // stored earlier.
        if (scrolled) {
            injector.getActivityInjector().getGame().getUiState().getGiftListPosition().setValue(scrollPosition);
        }
    }

    @Override
    protected void restoreScrollPosition() {
        scrollPosition = injector.getActivityInjector().getGame().getUiState().getGiftListPosition().getValue();
        super.restoreScrollPosition();
    }
}
