/*
 * Reloads the achievements list whenever the deferred listener dispatches a change to the rank
 * map. The old map, the new map and the direct flag are not used, because loadItems rebuilds the
 * list from the current progress value. It passes false so that the saved scroll position is not
 * reapplied.
 */
package com.ralmeto.android.fishfarm2.ui.listview.achievements;

import com.ralmeto.android.fishfarm2.achievement.AchievementType;
import com.ralmeto.android.fishfarm2.achievement.Rank;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;

import java.util.Map;

class AchievementsObserver extends DeferredListener<Map<AchievementType, Rank>> {

    final ListViewAchievements listView;

    AchievementsObserver(ListViewAchievements listView, InjectorBase injector ){
        super(injector);
        this.listView = listView;
    }

    @Override
    protected void dispatch(Map<AchievementType, Rank> oldValue, Map<AchievementType, Rank> newValue, boolean isDirect) {
        onAchievementsChanged(oldValue, newValue, isDirect);
    }

    protected void onAchievementsChanged(Map<AchievementType, Rank> oldValue, Map<AchievementType, Rank> newValue, boolean isDirect) {
        this.listView.loadItems(false);
    }
}
