/*
 * Lists the store's add-ons, followed by a restore row when the store manager reports that restore
 * is available. populate creates the adapter with automatic change notification turned off,
 * registers a listener on the store's add-on list, fills the items and restores the saved scroll
 * position before a single notifyDataSetChanged. The listener is registered again on attach and
 * removed on detach. One lazily created listener instance serves both calls, so the removal
 * matches the registration. The scroll position is saved to and read from the UI preferences.
 */
package com.ralmeto.android.fishfarm2.ui.listview.addons;

import android.content.Context;
import android.util.AttributeSet;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.store.ToggleItem;
import com.ralmeto.android.fishfarm2.ui.listview.InjectableListView;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;

import java.util.List;

public class ListViewAddOns extends InjectableListView<AddOnItem, EmptyItem> {

    private ChangeListener<List<ToggleItem>> addOnsObserver;

    public ListViewAddOns(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ListViewAddOns(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewAddOns(Context context) {
        super(context);
    }

    @Override
    protected void populate() {
        adapter = new AddOnsAdapter(this, injector.getContext(), R.layout.listview_item_general, R.id.listview_item_general_left);
        // With notification off, the clear and add calls in reloadItems do not each trigger a
        // redraw. Callers must call notifyDataSetChanged after reloading, as populate and
        // AddOnsDataObserver do.
        adapter.setNotifyOnChange(false);
        setAdapter(adapter);
        applyDivider();
        reloadItems();
        restoreScrollPosition();
        adapter.notifyDataSetChanged();
    }

    private void applyDivider() {
        // Registers the add-on list observer, and does so only while an injector is present.
        if (injector != null) {
            injector.getActivityInjector().getStoreManager().getAddOns().addListener(getObserver());
        }
    }

    private void unregisterObserver() {
        injector.getActivityInjector().getStoreManager().getAddOns().removeListener(getObserver());
    }

    private ChangeListener<List<ToggleItem>> getObserver() {
        if (addOnsObserver == null) {
            addOnsObserver = new AddOnsDataObserver(this, injector);
        }
        return addOnsObserver;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            unregisterObserver();
        } catch (InjectionException exception) {
            // do nothing
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyDivider();
    }

    final void reloadItems() {
        // Clearing first keeps repeated reloads from duplicating rows. For example, two add-ons
        // with restore available give three rows, and the restore row sits at index 2.
        adapter.clear();
        List<ToggleItem> items = injector.getActivityInjector().getStoreManager().getAddOns().getValue();
        for (ToggleItem item : items) {
            adapter.add(new AddOnItem(item));
        }
        if (injector.getActivityInjector().getStoreManager().isRestoreAvailable()) {
            adapter.add(new RestoreAddOnItem());
        }
    }

    @Override
    protected int getItemHeight() {
        return R.integer.rel_spa_screen_listview_items_small;
    }

    @Override
    protected void saveScrollPosition() {
        super.saveScrollPosition();
        // Writes the preference only when the superclass has marked the list as scrolled, so an
        // untouched list keeps the stored value.
        if (scrolled) {
            injector.getActivityInjector().getUiPreferences().getAddOnsScrollPosition().setValue(scrollPosition);
        }
    }

    @Override
    protected void restoreScrollPosition() {
        scrollPosition = injector.getActivityInjector().getUiPreferences().getAddOnsScrollPosition().getValue();
        super.restoreScrollPosition();
    }
}
