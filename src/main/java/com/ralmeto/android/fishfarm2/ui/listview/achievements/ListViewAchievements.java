/*
 * A list view of the player's achievements, with one row for each key of the achievement progress
 * map. populate creates the adapter with automatic change notification off and loads the items
 * along with the saved scroll position. From then on, an AchievementsObserver registered on the
 * progress value reloads the items on each change. The observer is added in populate and on attach
 * and removed on detach, and the scroll position is kept in the game's UI state.
 */
package com.ralmeto.android.fishfarm2.ui.listview.achievements;

import android.content.Context;
import android.util.AttributeSet;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.achievement.AchievementType;
import com.ralmeto.android.fishfarm2.achievement.Rank;
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.ui.listview.InjectableListView;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;

import java.util.Map;
import java.util.Set;

public class ListViewAchievements extends InjectableListView<AchievementItem, EmptyItem>{
    /**
     * Created lazily by getObserver, so adding and removing always use the same instance.
     */
    private ChangeListener<Map<AchievementType, Rank>> achievementsObserver;

    public ListViewAchievements(Context context) {
        super(context);
    }

    public ListViewAchievements(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewAchievements(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setInjector(InjectorBase injector) {
        super.setInjector(injector);
    }

    @Override
    protected void populate() {
        adapter = new AchievementsAdapter (this,this.injector.getContext(), R.layout.listview_item_general, R.id.listview_item_general_left);
        // With notification off, the clear and add calls in loadItems don't each redraw the list,
        // and loadItems notifies once at the end.
        adapter.setNotifyOnChange(false);
        setAdapter(adapter);
        applyDivider();
        loadItems(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Registers the observer on the achievement progress value, except in the layout editor's edit
     * mode.
     */
    private void applyDivider() {
        if (!this.isInEditMode()){
            this.injector.getActivityInjector().getGame().getPlayer().getAchievements().getProgress().addListener(getObserver());
        }
    }

    private void unregisterObserver(){
        if (this.injector != null){
            this.injector.getActivityInjector().getGame().getPlayer().getAchievements().getProgress().removeListener(getObserver());

        }
    }

    private ChangeListener<Map<AchievementType, Rank>> getObserver() {
        if (this.achievementsObserver == null){
            this.achievementsObserver = new AchievementsObserver(this,  this.injector);
        }
        return achievementsObserver;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // An InjectionException raised while reaching the achievements is swallowed, so detaching
        // still completes.
        try{
            unregisterObserver();
        }catch(InjectionException ex){
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyDivider();
    }

    void loadItems(boolean restoreScroll) {
        adapter.clear();
        // Rows follow the iteration order of the progress map's key set, with one row for each
        // achievement type present in it.
        Set<AchievementType> sortedAchievements = this.injector.getActivityInjector().getGame().getPlayer().getAchievements().getProgress().getValue().keySet();
        for (AchievementType achievement : sortedAchievements){
            adapter.add(new AchievementItem(achievement));
        }

        // Only the first load restores the saved position, because reloads triggered by the
        // observer pass false.
        if (restoreScroll){
            restoreScrollPosition();
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getItemHeight() {
        return R.integer.rel_spa_screen_listview_items_small;
    }

    @Override
    protected void saveScrollPosition() {
        super.saveScrollPosition();
        // The position is stored only when the base class has marked the list as scrolled.
        if (scrolled){
            this.injector.getActivityInjector().getGame().getUiState().getAchievementsScrollPosition().setValue(scrollPosition);
        }
    }

    @Override
    protected void restoreScrollPosition() {
        // The saved value is read before the base restore runs, so the list scrolls to the stored
        // position.
        this.scrollPosition = this.injector.getActivityInjector().getGame().getUiState().getAchievementsScrollPosition().getValue();
        super.restoreScrollPosition();
    }
}
