/*
 * A list row for one achievement, built on the shared list row base. Its only visible content is
 * an AchievementContentView created on demand, which receives the item each time
 * setAchievementDescription is called. The row supplies no title, subtitle, buttons, listeners or
 * extra text of its own. The item also supplies the thumbnail, taken from the achievement's badge,
 * and is handed back as cell data together with the achievement cell type.
 */
package com.ralmeto.android.fishfarm2.ui.listview.achievements;

import android.content.Context;
import android.view.View;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.listview.ListElement;
import com.ralmeto.android.fishfarm2.ui.listview.ListItemContentView;
import com.ralmeto.android.fishfarm2.ui.listview.ListItemView;
import com.ralmeto.android.fishfarm2.ui.reusable.ButtonYellowRound;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;

public class AchievementListItemView extends ListItemView<EmptyItem> {

    private AchievementItem achievementDescription;
    private AchievementContentView contentView;


    public AchievementListItemView(Context context) {
        super(context);
    }

    /**
     * Needs createContentView to have run first, since this forwards the item to contentView
     * before refreshing the row.
     */
    public void setAchievementDescription(AchievementItem achievementDescription){
        this.achievementDescription = achievementDescription;
        this.contentView.setAchievementDescription(this.achievementDescription);
        this.refreshItem();
    }

    /**
     * The view is created once and reused, so later calls return the same view that
     * setAchievementDescription updates.
     */
    @Override
    protected ListItemContentView createContentView() {
        if (this.contentView == null){
            this.contentView = new AchievementContentView(this.getContext());
        }
        return this.contentView;
    }

    @Override
    protected ButtonYellowRound.Kind getButton1Kind() {
        return null;
    }

    @Override
    protected ButtonYellowRound.Kind getButton2Kind() {
        return null;
    }

    @Override
    protected ButtonYellowRound.Kind getButton3Kind() {
        return null;
    }

    @Override
    protected boolean isMarked() {
        return false;
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected String getTitle() {
        return "";
    }

    @Override
    protected String getSubtitle() {
        return "";
    }

    @Override
    protected View.OnClickListener getButton1Listener() {
        return null;
    }

    @Override
    protected View.OnClickListener getButton2Listener() {
        return null;
    }

    @Override
    protected View.OnClickListener getButton3Listener() {
        return null;
    }

    @Override
    protected CellType getCellType() {
        return CellType.achievement;
    }

    /**
     * Null until an item is set.
     */
    @Override
    protected ListElement getCellData() {
        return this.achievementDescription;

    }

    @Override
    protected BadgeType getBadgeType() {
        return BadgeType.nothing;
    }

    @Override
    protected int getExtraTextId() {
        return R.string.empty;
    }

    @Override
    protected View.OnClickListener getExtraListener() {
        return null;
    }

    /**
     * Returns null while no item is set, otherwise the badge that the achievement type resolves
     * through the injector.
     */
    @Override
    protected ThumbnailKey createThumbnail(InjectorBase injector) {
        return this.achievementDescription == null ? null : this.achievementDescription.getAchievement().getBadge(injector);
    }
}
