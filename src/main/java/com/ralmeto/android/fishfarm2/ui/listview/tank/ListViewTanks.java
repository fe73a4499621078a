/*
 * List of tanks shown inside a popup screen, filled according to the ScreenRequest mode. In
 * friendsSelect mode it shows entries from the request's friend list and watches that list. In
 * other modes it shows the player's own tanks from TankManager and watches the tank list and the
 * selected tank. Observers are created once and reused, so the same objects are added on attach
 * and removed on detach. populateItems rebuilds every row from scratch with per-mode click
 * listeners, and the scroll position is kept in the session settings.
 */
package com.ralmeto.android.fishfarm2.ui.listview.tank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.actions.CacheClearScope;
import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.fishtank.TankManager;
import com.ralmeto.android.fishfarm2.friends.FriendTankLoader;
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.observable.ObservableValue;
import com.ralmeto.android.fishfarm2.settings.SettingItem;
import com.ralmeto.android.fishfarm2.ui.listview.InjectableListView;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenRequest;
import com.ralmeto.android.fishfarm2.ui.screens.TankMode;

import java.util.List;

public class ListViewTanks extends InjectableListView<TankListItem, ScreenRequest> {

    /**
     * Each observer is built on first use and kept, so removeListener receives the same instance
     * that addListener got.
     */
    private ChangeListener<List<Aquarium>> tankList;
    private ChangeListener<Provider> selectedTank;
    private ChangeListener<List<FriendTankLoader>> friendTanks;

    public ListViewTanks(Context context) {
        super(context);
    }

    public ListViewTanks(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ListViewTanks(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void populate() {
        adapter = new TankListAdapter(this, injector.getContext(),
                R.layout.listview_item_general,
                R.id.listview_item_general_left);
        // Automatic notification is off so the many adapter.add calls in populateItems do not each
        // trigger a refresh; populateItems notifies once at the end.
        adapter.setNotifyOnChange(false);
        setAdapter(adapter);

        // friendsSelect listens to the friend list, every other mode to the player's own tanks;
        // the first fill restores the saved scroll position.
        switch (parameters.getMode()) {
            case friendsSelect:
                loadFriendTanks();
                break;
            default:
                registerListeners();
                break;

        }

        populateItems(true);
    }

    private void loadFriendTanks() {
        ObservableValue<List<FriendTankLoader>> friendTanks = ((ScreenRequest)parameters).getFriendList();
        if (friendTanks != null) {
            friendTanks.addListener(friendTanksObserver());
        }
    }

    private void unloadFriendTanks() {
        ObservableValue<List<FriendTankLoader>> friendTanks = ((ScreenRequest)parameters).getFriendList();
        if (friendTanks != null) {
            friendTanks.removeListener(friendTanksObserver());
        }
    }

    private void registerListeners() {
        // Registration is skipped while no injector is set.
        if (injector != null) {
            injector.getActivityInjector().getGameSession().getAquariumSession().getTankManager().getTanksObservable().addListener(tankListObserver());
            injector.getActivityInjector().getGameSession().getAquariumSession().getTankManager().selectedTankObservable().addListener(selectedTankObserver());
        }
    }

    private void unregisterListeners() {
        injector.getActivityInjector().getGameSession().getAquariumSession().getTankManager().getTanksObservable().removeListener(tankListObserver());
        injector.getActivityInjector().getGameSession().getAquariumSession().getTankManager().selectedTankObservable().removeListener(selectedTankObserver());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // When the list leaves the window, thumbnails of every friend tank in the list are cleared
        // in all cache scopes.
        if (parameters.getMode() == TankMode.friendsSelect) {
            for (FriendTankLoader friendTankLoader : ((ScreenRequest)parameters).getFriendList().getValue()) {
                injector.getThumbnailCache().clear(friendTankLoader.createSceneInfo(), CacheClearScope.all);
            }
        }
        // Both sets of observers are removed whatever the mode; an InjectionException is caught
        // and ignored.
        try {
            unregisterListeners();
            unloadFriendTanks();
        } catch (InjectionException e) {
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-adds the same observers that onDetachedFromWindow removed, so a list attached again
        // resumes receiving updates.
        switch (parameters.getMode()) {
            case friendsSelect:
                loadFriendTanks();
                break;
            default:
                registerListeners();
                break;
        }
    }

    private ChangeListener<List<FriendTankLoader>> friendTanksObserver() {
        if (friendTanks == null) {
            friendTanks = new TankListChangeListener(this, injector);
        }
        return friendTanks;
    }

    private ChangeListener<List<Aquarium>> tankListObserver() {
        if (tankList == null) {
            tankList = new TankListRefreshListener(this, injector);
        }
        return tankList;
    }

    private ChangeListener<Provider> selectedTankObserver() {
        if (selectedTank == null) {
            selectedTank = new TankSetChangeListener(this, injector);
        }
        return selectedTank;
    }

    /**
     * Clears all rows and rebuilds them for the current mode; when restoreScroll is true the saved
     * position is applied before the single notifyDataSetChanged call.
     */
    void populateItems(boolean restoreScroll) {
        adapter.clear();
        switch (parameters.getMode()) {
            case friendsSelect:
                addFriendTankItems();
                break;
            default:
                addOwnTankItems();
                break;
        }

        if (restoreScroll)
            restoreScrollPosition();
        adapter.notifyDataSetChanged();
    }

    private void addFriendTankItems() {
        ObservableValue<List<FriendTankLoader>> friendTanks = ((ScreenRequest)parameters).getFriendList();
        if (friendTanks != null) {
            // The please-wait message shows only while the friend list is empty, e.g. 0 entries
            // gives VISIBLE and 3 entries gives GONE.
            popup.setPleaseWaitVisibility(friendTanks.getValue().size() == 0 ? View.VISIBLE : View.GONE);
            popup.setPleaseWaitTextId(R.string.listview_tanks_retrieving);

            for (FriendTankLoader cacheItem : friendTanks.getValue()) {
                View.OnClickListener clickListener = new TankSelectClickListener(this, cacheItem);
                // The player's own entry becomes a FriendTankItem; every other friend gets a plain
                // row with TankSelectClickListener and is also added to the friend tank cache.
                if (cacheItem.isOwn()) {
                    adapter.add(new FriendTankItem(injector, cacheItem));
                } else {
                    // Friend rows pass false as the first flag, which TankListItem hands to
                    // computeCapacity.
                    adapter.add(new TankListItem(false, false, clickListener, null, null, cacheItem));
                    injector.getActivityInjector().getFriendTankCache().add(cacheItem);
                }
            }
            // After the rows are built, a reload of friend tanks is started with a TankReloadTask
            // bound to this list.
            injector.getActivityInjector().getFriendTankLoader().load(true, new TankReloadTask(this, injector));
        }
    }

    private void addOwnTankItems() {
        TankManager tankManager = injector.getActivityInjector().getGameSession().getAquariumSession().getTankManager();
        // The selection test compares object identity with the tank held by getTankItems; its
        // result goes into the second boolean, which TankListItem returns from isClickable.
        if (parameters.getMode() == TankMode.ownPublishing) {
            for (Aquarium tank : tankManager.getSortedTanks()) {
                boolean selected = tankManager.getTankItems().getValue().getValue() == tank;
                View.OnClickListener clickListener = new TankTertiaryClickListener(this, tank);
                adapter.add(new TankListItem(true, selected, clickListener, null, null, tank));
            }
        } else if (parameters.getMode() == TankMode.wallpaperSelect) {
            // The wallpaper setting is an index into the unsorted tank list, and an index at or
            // beyond its size selects no tank, e.g. setting 2 with two tanks leaves wallpaperTank
            // null. Rows come from the sorted list, so the match is by identity, not position.
            int setting = (Integer) injector.getResourceLoader().getSettings().getCurrentSettings().getSettingValue(SettingItem.buttonWallpaperTank).getValue();
            Aquarium wallpaperTank = null;
            if (setting < tankManager.getTanksObservable().getValue().size()) {
                wallpaperTank = tankManager.getTanksObservable().getValue().get(setting);
            }
            for (Aquarium tank : tankManager.getSortedTanks()) {
                boolean selected = wallpaperTank == tank;
                View.OnClickListener clickListener = new WallpaperTankClickListener(this, tank);
                adapter.add(new TankListItem(true, selected, clickListener, null, null, tank));
            }
        } else {
            // Other modes give each row three listeners, options, primary and secondary, which
            // TankListItem returns from its primary, secondary and tertiary getters in that order.
            for (Aquarium tank : tankManager.getSortedTanks()) {
                boolean selected = tankManager.getTankItems().getValue().getValue() == tank;
                View.OnClickListener clickListener = new TankOptionsClickListener(this, tank);
                View.OnClickListener primaryClickListener = new TankPrimaryClickListener(this, tank);
                View.OnClickListener secondaryClickListener = new TankSecondaryClickListener(this, tank);
                adapter.add(new TankListItem(true, selected, clickListener, primaryClickListener, secondaryClickListener, tank));
            }
        }
        // The buy row is appended last, and only in ownSelect mode while TankManager reports room
        // for another tank; its price is the next tank's cost.
        if (parameters.getMode() == TankMode.ownSelect && tankManager.hasRoomForTank()) {
            adapter.add(new BuyNewTankItem(injector.getActivityInjector().getGameSession().getAquariumSession().getTankManager().getNextTankCost()));
        }
    }

    @Override
    protected int getItemHeight() {
        // Returns a resource id, not a pixel height.
        return R.integer.rel_spa_screen_listview_items_small;
    }

    @Override
    protected void saveScrollPosition() {
        // The base class updates scrollPosition first; it is written to the session settings only
        // when the list has been scrolled.
        super.saveScrollPosition();
        if (scrolled)
            injector.getActivityInjector().getGameSession().getSettings().getScrollPositionSetting().setValue(scrollPosition);
    }

    @Override
    protected void restoreScrollPosition() {
        // The saved value must be loaded into scrollPosition before the base class applies it.
        scrollPosition = (Integer) injector.getActivityInjector().getGameSession().getSettings().getScrollPositionSetting().getValue();
        super.restoreScrollPosition();
    }

}
