/*
 * Builds the achievements list popup on ListPopup and adds three image buttons: game center,
 * achievements and leaderboard. The constructor looks the buttons up and gives click listeners to
 * the achievements and leaderboard buttons. setInjector and applyLayout then pass the injector and
 * layout on to all three buttons. Both calls end in applyButtonSpacing, which does nothing until
 * an injector is present and the game center image is loaded, so whichever of the two runs last
 * sets the final padding. Dismissing the popup refreshes the sound player.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.listview.achievements.AchievementItem;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;
import com.ralmeto.android.fishfarm2.ui.screens.HelpPage;
import com.ralmeto.android.fishfarm2.ui.reusable.ScaleAwareImageView;

/**
 * Achievements popup content.
 */
public class AchievementsPopup extends ListPopup<AchievementItem, EmptyItem> {

    /**
     * The game center button.
     */
    private ScaleAwareImageView gameCenterButton;
    /**
     * The achievements button.
     */
    private ScaleAwareImageView achievementsButton;
    /**
     * The leaderboard button.
     */
    private ScaleAwareImageView leaderboardButton;

    /**
     * Class Constructor.
     *
     * @param context
     *            is the context to use
     */
    public AchievementsPopup(final Context context) {
        super(context);
        initButtons(context);
    }

    /**
     * Class initialization.
     *
     * @param context
     *            is the context to use
     */
    private void initButtons(final Context context) {
        findButtons();
        // bindViews dereferences the fields that findButtons fills, so the lookup has to come
        // first.
        bindViews();
    }

    /**
     * Finds the three button views.
     */
    private void findButtons() {
        gameCenterButton = (ScaleAwareImageView) findViewById(R.id.popup_achievements_gamecenter);
        achievementsButton = (ScaleAwareImageView) findViewById(R.id.popup_achievements_achievements);
        leaderboardButton = (ScaleAwareImageView) findViewById(R.id.popup_achievements_leaderboard);
    }

    /**
     * Binds views to their actions.
     */
    private void bindViews() {
        achievementsButton.setOnClickListener(new StoreClickListener(this));
        leaderboardButton.setOnClickListener(new GameActionClickListener(this));
    }

    @Override
    public void setInjector(final InjectorBase injector) {
        super.setInjector(injector);

        gameCenterButton.setInjector(injector);
        achievementsButton.setInjector(injector);
        leaderboardButton.setInjector(injector);

        // Rerun here because the spacing is skipped while the injector is still null.
        applyButtonSpacing();
    }

    @Override
    public void applyLayout(final Resources resources, final Point technicalResolution) {
        super.applyLayout(resources, technicalResolution);

        gameCenterButton.applyLayout(resources, technicalResolution);
        achievementsButton.applyLayout(resources, technicalResolution);
        leaderboardButton.applyLayout(resources, technicalResolution);

        // Recomputed after the buttons have applied their own layout, so the padding follows the
        // current game center image.
        applyButtonSpacing();
    }

    @Override
    protected PopupState createState() {
        return new ShopPopupFull();
    }

    @Override
    protected HelpPage getPopupType() {
        return HelpPage.achievements;
    }

    @Override
    protected int getTitleId() {
        return R.string.popup_fullscreen_title_achievements;
    }

    @Override
    protected int getListViewId() {
        return R.id.popup_achievements_listview;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_achievements;
    }

    @Override
    protected BaseListPopup createBottomContent() {
        // This popup has no extra view below its list.
        return null;
    }

    @Override
    protected void applyBottomSpacing(final int spacingTop, final int spacingBottom) {
        super.applyBottomSpacing(spacingTop, spacingBottom);
        // The game center button's bottom margin takes the top spacing value, not spacingBottom.
        ViewUtils.setBottomMargin(gameCenterButton, spacingTop);
    }

    /**
     * Applies spacing for the three buttons.
     */
    private void applyButtonSpacing() {
        // Does nothing until an injector is set or while the game center button has no image;
        // setInjector and applyLayout call it again later.
        if (injector != null) {
            final Drawable drawable = gameCenterButton.getDrawable();
            if (drawable != null) {
                // A single spacing value, scaled from the intrinsic height of the game center
                // image by a resource ratio, pads the bottom of the game center and achievements
                // buttons and the top of the leaderboard button.
                final int verticalSpacing = ViewUtils.scaleDimension(injector,
                        R.integer.rel_spa_control_achievements_buttons_vertical, drawable.getIntrinsicHeight());
                ViewUtils.setPaddingBottom(gameCenterButton, verticalSpacing);
                ViewUtils.setPaddingBottom(achievementsButton, verticalSpacing);
                ViewUtils.setPaddingTop(leaderboardButton, verticalSpacing);
            }
        }
    }

    @Override
    public void onDismissed() {
        super.onDismissed();
        // Reaches the shared sound player through the injector chain and refreshes it once the
        // popup is gone.
        injector.getActivityInjector().getPackageTag().getComponentInjector().getSoundPlayer().refresh();
    }
}
