/*
 * Shows the text part of an achievement row: a stage line and a description line, inflated from a
 * layout into this view. The constructor inflates and binds both text views. setInjector and
 * setAchievementDescription each refresh the texts, so the texts appear whichever of the two
 * arrives last. applyLayout then recomputes the stage line's bottom padding, and each refresh
 * rebuilds the text from the player's current rank and threshold.
 */
package com.ralmeto.android.fishfarm2.ui.listview.achievements;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.LayoutInflater;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.listview.ListItemContentView;
import com.ralmeto.android.fishfarm2.ui.reusable.FontAwareTextView;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

public class AchievementContentView extends ListItemContentView {

    private FontAwareTextView stageTypeText;
    private FontAwareTextView descriptionText;

    /**
     * Null until setAchievementDescription is called, and updateTexts does nothing while it is
     * null.
     */
    private AchievementItem achievementDescription;


    public AchievementContentView(Context context) {
        super(context);
        initViews(context);
    }

    public void setAchievementDescription(AchievementItem achievementDescription){
        this.achievementDescription = achievementDescription;
        updateTexts();
    }

    /**
     * Inflating must come first because findViews looks the text views up among the children that
     * the layout adds.
     */
    private void initViews(Context context){
        inflateLayout();
        findViews();

    }

    private void inflateLayout(){
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view makes the layout's views children of the content view, which is
        // where findViewById searches.
        li.inflate( R.layout.listview_item_achievement_content, this, true);
    }

    private void findViews(){
        this.stageTypeText = (FontAwareTextView) this.findViewById( R.id.listview_item_achievement_content_stagetype );
        this.descriptionText = (FontAwareTextView) this.findViewById( R.id.listview_item_achievement_content_description );
    }


    @Override
    public void reset() {

    }

    @Override
    public void applyLayout(Resources resources, Point dimensions) {
        super.applyLayout(resources, dimensions);
        this.stageTypeText.applyLayout(resources, dimensions);
        this.descriptionText.applyLayout(resources, dimensions);
        // Runs after the children's own layout so that the padding is worked out from the stage
        // text's current appearance.
        updateTextSize();
    }

    @Override
    public void setInjector(InjectorBase injector) {
        super.setInjector(injector);
        this.stageTypeText.setInjector(injector);
        this.descriptionText.setInjector(injector);
        updateTextSize();
        updateTexts();
    }

    private void updateTexts(){
        if (this.achievementDescription != null){
            this.stageTypeText.setText(UiTextFormatter.achievementStageTypeText(this.injector, this.achievementDescription.getRank(this.injector), this.achievementDescription.getAchievement()));
            this.descriptionText.setText(UiTextFormatter.achievementDescriptionText(this.injector, this.achievementDescription.getRank(this.injector), this.achievementDescription.getAchievement(), this.achievementDescription.getProgress(this.injector)));
        }
    }

    /**
     * Sets only the stage line's bottom padding, which ViewUtils scales from the line's text
     * appearance and a relative size resource.
     */
    private void updateTextSize(){
        int paddingBottom = ViewUtils.getScaledDimension(injector, this.stageTypeText.getTextAppearanceDefinition(),R.integer.rel_spa_textsize_listview_item_achievement_right_vertical);
        ViewUtils.setPaddingBottom(this.stageTypeText, paddingBottom);
    }
}
