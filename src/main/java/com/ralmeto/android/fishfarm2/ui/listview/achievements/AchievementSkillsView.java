/*
 * Shows an achievement's rank as a row of seven on/off icons inflated from a layout. After
 * construction binds the icons, setInjector and applyLayout pass straight through to each icon.
 * setData turns on a number of icons that grows with the item's rank, and layoutCell spaces the
 * icons using the width of the first icon's drawable. The injector stored by setInjector must be
 * set before setData and layoutCell, because both read it.
 */
package com.ralmeto.android.fishfarm2.ui.listview.achievements;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.listview.CellExtension;
import com.ralmeto.android.fishfarm2.ui.listview.ListElement;
import com.ralmeto.android.fishfarm2.ui.reusable.SkillsAchievementsOnOffView;

public class AchievementSkillsView extends LinearLayout implements CellExtension {
    /**
     * Ordered from the lowest to the highest rank step, and setData switches icons on from the
     * first up to the rank reached.
     */
    private SkillsAchievementsOnOffView skillsAchievements1;
    private SkillsAchievementsOnOffView skillsAchievements2;
    private SkillsAchievementsOnOffView skillsAchievements3;
    private SkillsAchievementsOnOffView skillsAchievements4;
    private SkillsAchievementsOnOffView skillsAchievements5;
    private SkillsAchievementsOnOffView skillsAchievements6;
    private SkillsAchievementsOnOffView skillsAchievements7;

    /**
     * Set by setInjector; setData uses it to look up the rank and layoutCell uses it to scale the
     * padding.
     */
    protected InjectorBase injector;

    public AchievementSkillsView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context){
        inflateLayout();
        bindViews();
    }

    private void inflateLayout(){
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root and no attach flag, inflate attaches the layout's views to this
        // view, so bindViews can find them.
        li.inflate( R.layout.listview_item_achievements_right_special, this );

    }

    private void bindViews(){
        // The ids must match the inflated layout, because a missing id leaves the field null and
        // the first setInjector call would then fail.
        this.skillsAchievements1 = (SkillsAchievementsOnOffView) this.findViewById( R.id.listview_item_general_right_skillsachievements1 );
        this.skillsAchievements2 = (SkillsAchievementsOnOffView) this.findViewById( R.id.listview_item_general_right_skillsachievements2 );
        this.skillsAchievements3 = (SkillsAchievementsOnOffView) this.findViewById( R.id.listview_item_general_right_skillsachievements3 );
        this.skillsAchievements4 = (SkillsAchievementsOnOffView) this.findViewById( R.id.listview_item_general_right_skillsachievements4 );
        this.skillsAchievements5 = (SkillsAchievementsOnOffView) this.findViewById( R.id.listview_item_general_right_skillsachievements5 );
        this.skillsAchievements6 = (SkillsAchievementsOnOffView) this.findViewById( R.id.listview_item_general_right_skillsachievements6 );
        this.skillsAchievements7 = (SkillsAchievementsOnOffView) this.findViewById( R.id.listview_item_general_right_skillsachievements7 );
    }

    @Override
    public void setInjector(InjectorBase injector) {
        this.injector = injector;
        this.skillsAchievements1.setInjector(injector);
        this.skillsAchievements2.setInjector(injector);
        this.skillsAchievements3.setInjector(injector);
        this.skillsAchievements4.setInjector(injector);
        this.skillsAchievements5.setInjector(injector);
        this.skillsAchievements6.setInjector(injector);
        this.skillsAchievements7.setInjector(injector);
    }

    /**
     * Only forwarded to the icons, since the container has no layout step of its own here.
     */
    @Override
    public void applyLayout(Resources resources, Point dimensions) {
        this.skillsAchievements1.applyLayout(resources, dimensions);
        this.skillsAchievements2.applyLayout(resources, dimensions);
        this.skillsAchievements3.applyLayout(resources, dimensions);
        this.skillsAchievements4.applyLayout(resources, dimensions);
        this.skillsAchievements5.applyLayout(resources, dimensions);
        this.skillsAchievements6.applyLayout(resources, dimensions);
        this.skillsAchievements7.applyLayout(resources, dimensions);
    }

    public void setGrayOut(boolean grayOut) {

    }

    /**
     * Spacing is derived from the first icon's drawable width, so it is skipped entirely while
     * that icon has no drawable.
     */
    @Override
    public void layoutCell(){
        Drawable background = this.skillsAchievements1.getDrawable();
        if (background != null){
            // ViewUtils computes the gap from the drawable's intrinsic width and a relative
            // resource, and the same value is set as right padding on icons one to six.
            int marginRight = ViewUtils.scaleDimension(this.injector, R.integer.rel_spa_control_listview_achievements_buttons_horizontal_inner, background.getIntrinsicWidth());
            ViewUtils.setPaddingRight(skillsAchievements1, marginRight);
            ViewUtils.setPaddingRight(skillsAchievements2, marginRight);
            ViewUtils.setPaddingRight(skillsAchievements3, marginRight);
            ViewUtils.setPaddingRight(skillsAchievements4, marginRight);
            ViewUtils.setPaddingRight(skillsAchievements5, marginRight);
            ViewUtils.setPaddingRight(skillsAchievements6, marginRight);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Any element that is not an AchievementItem is ignored, so the icons stay exactly as the
     * previous call set them.
     */
    @Override
    public void setData(ListElement data) {
        if (data instanceof AchievementItem){
            AchievementItem item = (AchievementItem) data;


            // All icons start off, so a rank that is not listed in the switch below leaves the
            // whole row dark.
            boolean active1 = false;
            boolean active2 = false;
            boolean active3 = false;
            boolean active4 = false;
            boolean active5 = false;
            boolean active6 = false;
            boolean active7 = false;

            // Each case switches on one more icon than the rank before it. For example, expert
            // turns on icons one to four and leaves five to seven off, while grandmaster turns on
            // all seven.
            switch(item.getRank(this.injector)){
                case novice:
                    active1 = true;
                    break;
                case apprentice:
                    active1 = true;
                    active2 = true;
                    break;
                case experienced:
                    active1 = true;
                    active2 = true;
                    active3 = true;
                    break;
                case expert:
                    active1 = true;
                    active2 = true;
                    active3 = true;
                    active4 = true;
                    break;
                case ultimate:
                    active1 = true;
                    active2 = true;
                    active3 = true;
                    active4 = true;
                    active5 = true;
                    break;
                case master:
                    active1 = true;
                    active2 = true;
                    active3 = true;
                    active4 = true;
                    active5 = true;
                    active6 = true;
                    break;
                case grandmaster:
                    active1 = true;
                    active2 = true;
                    active3 = true;
                    active4 = true;
                    active5 = true;
                    active6 = true;
                    active7 = true;
                    break;
            }

            // Every icon is set on each call, including the ones left off, so a view reused for
            // another item keeps no lit icons from its earlier rank.
            this.skillsAchievements1.setOnOff(active1);
            this.skillsAchievements2.setOnOff(active2);
            this.skillsAchievements3.setOnOff(active3);
            this.skillsAchievements4.setOnOff(active4);
            this.skillsAchievements5.setOnOff(active5);
            this.skillsAchievements6.setOnOff(active6);
            this.skillsAchievements7.setOnOff(active7);

        }
    }
}
