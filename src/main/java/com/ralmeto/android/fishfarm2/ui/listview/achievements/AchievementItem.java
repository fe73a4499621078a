/*
 * Wraps one achievement type as a list element and looks up its rank and threshold in the player's
 * achievements through the given injector. The lookup runs on every call and nothing is stored
 * here, so the values always reflect the current game state.
 */
package com.ralmeto.android.fishfarm2.ui.listview.achievements;

import com.ralmeto.android.fishfarm2.achievement.AchievementType;
import com.ralmeto.android.fishfarm2.achievement.Rank;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.listview.ListElement;

public class AchievementItem extends ListElement{
    private AchievementType achievement;

    public AchievementItem(AchievementType achievement) {
        this.achievement = achievement;
    }

    public AchievementType getAchievement() {
        return achievement;
    }

    public Rank getRank(InjectorBase injector){
        return injector.getActivityInjector().getGame().getPlayer().getAchievements().getRank(achievement);
    }

    public int getProgress(InjectorBase injector){
        return injector.getActivityInjector().getGame().getPlayer().getAchievements().getThreshold(achievement);
    }
}
