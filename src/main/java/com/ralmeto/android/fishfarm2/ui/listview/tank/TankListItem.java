/*
 * Model for one row of the tank list, wrapping an Aquarium together with up to three click
 * listeners and two flags. Most getters read the tank's observable values directly, while the
 * filter and move methods delegate to CacheFilter or to the session TankManager. attachObservers
 * hooks three deferred observers onto the tank's water type, size and feed mode, each running the
 * stored callback. detachObservers removes those same instances and clears the callback.
 */
package com.ralmeto.android.fishfarm2.ui.listview.tank;

import android.view.View;

import java.util.EnumSet;

import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.aquarium.PublishState;
import com.ralmeto.android.fishfarm2.aquarium.TankSize;
import com.ralmeto.android.fishfarm2.aquarium.WaterType;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.listview.ListElement;
import com.ralmeto.android.fishfarm2.ui.screens.CacheFilter;

public class TankListItem extends ListElement {

    private Aquarium tank;
    private boolean highlighted;
    private boolean clickable;
    private View.OnClickListener primaryClick;
    private View.OnClickListener secondaryClick;
    /**
     * Set by attachObservers and cleared by detachObservers; the three observers run it only while
     * it is non-null.
     */
    Runnable callback;
    private View.OnClickListener tertiaryClick;

    /**
     * Listeners are stored in argument order: the first is returned by getPrimaryClickListener,
     * the second by getSecondaryClickListener, the third by getTertiaryClickListener. The first
     * flag feeds computeCapacity; the second is what isClickable returns.
     */
    public TankListItem(boolean highlighted, boolean clickable, View.OnClickListener clickListener, View.OnClickListener primaryClickListener, View.OnClickListener secondaryClickListener, Aquarium tank) {
        this.highlighted = highlighted;
        this.clickable = clickable;
        this.primaryClick = clickListener;
        this.secondaryClick = primaryClickListener;
        this.tertiaryClick = secondaryClickListener;
        this.tank = tank;
    }

    public String getTitle() {
        return tank.getName().getValue();
    }

    public EnumSet<WaterType> getFlags() {
        return EnumSet.of(tank.getWaterType().getValue());
    }


    /**
     * Each observer is created on first request and reused, so a later removeListener gets the
     * instance that was added; the injector argument matters only at that first creation.
     */
    private ChangeListener<WaterType> stateRequest;
    private ChangeListener<TankSize> capacityRequest;
    private ChangeListener<PublishState> selectionRequest;

    private ChangeListener<WaterType> createStateObserver(InjectorBase injector) {
        if (stateRequest == null) {
            stateRequest = new TankStateObserver(this, injector);
        }
        return stateRequest;
    }

    private ChangeListener<TankSize> createCapacityObserver(InjectorBase injector) {
        if (capacityRequest == null) {
            capacityRequest = new TankCapacityObserver(this, injector);
        }
        return capacityRequest;
    }

    private ChangeListener<PublishState> createSelectionObserver(InjectorBase injector) {
        if (selectionRequest == null) {
            selectionRequest = new PlayerObserver(this, injector);
        }
        return selectionRequest;
    }

    /**
     * Requires the row to wrap an aquarium. The Task is stored as the Runnable that the three
     * observers run.
     */
    public void attachObservers(Task callback, InjectorBase injector) {
        tank.getWaterType().addListener(createStateObserver(injector));
        tank.getSize().addListener(createCapacityObserver(injector));
        tank.getFeedMode().addListener(createSelectionObserver(injector));
        this.callback = callback;
    }

    public void detachObservers(InjectorBase injector) {
        tank.getWaterType().removeListener(createStateObserver(injector));
        tank.getSize().removeListener(createCapacityObserver(injector));
        tank.getFeedMode().removeListener(createSelectionObserver(injector));
        // With the callback cleared, any notification still delivered afterwards does nothing.
        callback = null;
    }

    public void setTitle(String name) {
        tank.setName(name);
    }

    public boolean isSameTank(Aquarium item) {
        return item == tank;
    }

    /**
     * Each filter method forwards the tank to one CacheFilter query, paired as written:
     * isVisibleIn to isSelectable, isEnabledIn to isVisible, isLockedIn to isEnabledFor,
     * isSelectedIn to isBlocked, isHighlightedIn to isDraggable and isBoughtIn to isHighlighted.
     */
    public boolean isVisibleIn(CacheFilter cacheFilter) {
        return cacheFilter.isSelectable(tank);
    }

    public boolean isEnabledIn(CacheFilter cacheFilter) {
        return cacheFilter.isVisible(tank);
    }

    public boolean isLockedIn(CacheFilter cacheFilter) {
        return cacheFilter.isEnabledFor(tank);
    }

    /**
     * The result depends on the tank's current size and on the first flag given at construction.
     */
    public int getCapacityFor(InjectorBase injector) {
        return tank.getSize().getValue().computeCapacity(injector, highlighted);
    }

    public TankSize getTankState() {
        return tank.getSize().getValue();
    }

    public boolean isSelectedIn(CacheFilter cacheFilter) {
        return cacheFilter.isBlocked(tank);
    }

    public boolean isHighlightedIn(CacheFilter cacheFilter) {
        return cacheFilter.isDraggable(tank);
    }

    /**
     * isMovable and moveTank use TankManager's left-move operations; isSellable and sellTank use
     * its right-move operations.
     */
    public boolean isMovable(InjectorBase injector) {
        return injector.getActivityInjector().getGameSession().getAquariumSession().getTankManager().canMoveLeft(tank);
    }

    public boolean isSellable(InjectorBase injector) {
        return injector.getActivityInjector().getGameSession().getAquariumSession().getTankManager().canMoveRight(tank);
    }

    public void moveTank(InjectorBase injector) {
        injector.getActivityInjector().getGameSession().getAquariumSession().getTankManager().moveLeft(tank);
    }

    public void sellTank(InjectorBase injector) {
        injector.getActivityInjector().getGameSession().getAquariumSession().getTankManager().moveRight(tank);
    }

    public boolean isBoughtIn(CacheFilter cacheFilter) {
        return cacheFilter.isHighlighted(tank);
    }

    public View.OnClickListener getPrimaryClickListener() {
        return primaryClick;
    }

    public View.OnClickListener getSecondaryClickListener() {
        return secondaryClick;
    }

    public View.OnClickListener getTertiaryClickListener() {
        return tertiaryClick;
    }

    public PublishState getTankCollection() {
        return tank.getFeedMode().getValue();
    }

    /**
     * Counts food entries, not fish; getItemCount counts fish.
     */
    public int getTankCount() {
        return tank.getFood().getValue().size();
    }

    public int getItemCount() {
        return tank.getFishes().getValue().size();
    }

    /**
     * Space units of the current size, read without an injector, unlike getCapacityFor.
     */
    public int getCapacity() {
        return tank.getSize().getValue().getSpaceUnits();
    }

    public boolean isClickable() {
        return clickable;
    }

    public ThumbnailKey getTankProperties() {
        return tank.createSceneInfo();
    }
}
