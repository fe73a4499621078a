/*
 * Draws one skill panel: background pieces, up to four level lights in holders, title and
 * description texts, an upgrade button and a done mark. SkillsDescription.fromInjector turns a
 * skill type and the game state into a snapshot. setDescription stores that snapshot and
 * refreshDescription copies it into the child views, then layoutLights derives margins and
 * paddings from the drawables' intrinsic sizes. Layout only happens once setInjector has run,
 * because layoutLights returns early without an injector; setInjector, applyLayout and
 * refreshDescription all end in layoutLights. getXPosition and the Y getters report connector
 * anchor points, and X values stay cached until the next layout pass clears them.
 */
package com.ralmeto.android.fishfarm2.ui.reusable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.skills.SkillType;
import com.ralmeto.android.fishfarm2.skills.Upgrade;
import com.ralmeto.android.fishfarm2.skills.UpgradeBase;
import com.ralmeto.android.fishfarm2.wallet.XorInt;
import com.ralmeto.android.fishfarm2.ui.InjectableView;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;

import java.util.HashMap;

public class SkillsBackgroundView extends RelativeLayout implements InjectableView {

    /**
     * Side of the screen the panel sits on; it decides which horizontal margin gets the panel
     * offset in layoutLights and computeXPosition.
     */
    public enum Side {
        left, right;

        public Side opposite() {
            return this == Side.left ? Side.right : Side.left;
        }

    }

    /**
     * Value holder for everything refreshDescription reads; a null buttonKind hides the upgrade
     * button.
     */
    public static class SkillsDescription {

        private String title;
        private String text;
        private String currentText;
        private int lightsOn;
        private int lightCount;
        private ButtonYellowRound.Kind buttonKind;
        private boolean enabled;
        private boolean done;
        private View.OnClickListener buttonListener;

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getCurrentText() {
            return currentText;
        }

        public int getLightCount() {
            return lightCount;
        }

        public int getLightsOn() {
            return lightsOn;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isDone() {
            return done;
        }

        public ButtonYellowRound.Kind getButtonKind() {
            return buttonKind;
        }

        public View.OnClickListener getButtonListener() {
            return buttonListener;
        }

        /**
         * Takes lightCount before lightsOn, which is the reverse of the field order, so callers
         * must pass the total first and the lit count second.
         */
        public SkillsDescription(String title, String text, String currentText, int lightCount, int lightsOn, ButtonYellowRound.Kind buttonKind, boolean enabled, boolean done, View.OnClickListener listener) {
            this.title = title;
            this.text = text;
            this.currentText = currentText;
            this.lightsOn = lightsOn;
            this.lightCount = lightCount;
            this.buttonKind = buttonKind;
            this.enabled = enabled;
            this.done = done;
            this.buttonListener = listener;

        }

        /**
         * Reads the skill's level from the upgrade base several times and combines it with the
         * player's skill points to decide what is shown, enabled, offered or marked done.
         */
        public static SkillsDescription fromInjector(InjectorBase injector, SkillType skillType) {


            // basic infos
            UpgradeBase base = injector.getResourceLoader().getGameData().getUpgradeBase();
            Upgrade upgrade = base.getUpgrade(skillType);
            // Enabled when the upgrade has no parent, or when the parent's level has reached this
            // upgrade's level; for example, an upgrade of level 2 under a parent at level 1 is
            // disabled.
            boolean enabled = upgrade.getParent() == null || base.getLevel(upgrade.getParent().getType()) >= upgrade.getLevel();
            // Skill points are held as an XorInt, so they are decoded before the comparison; with
            // zero points neither the button nor the done mark can appear.
            boolean showDescription = ((XorInt) injector.getActivityInjector().getGame().getServices().getSkillPoints().getValue()).decode() > 0;

            // title
            String title = upgrade.getName(base.getLevel(skillType));
            // Name, description and tooltip are each chosen for the current level, so the texts
            // change as the skill levels up.
            String description = upgrade.getDescription(base.getLevel(skillType));
            String currentValue = upgrade.getTooltip(base.getLevel(skillType));

            // lights
            int lightsOn = base.getLevel(skillType);
            // The max level doubles as the light count; the panel has only four light slots, so
            // any count above four still shows four.
            int lightCount = upgrade.getMaxLevel();

            // button
            ButtonYellowRound.Kind kind =
                    showDescription && enabled && (upgrade.getMaxLevel() == 0 || base.getLevel(skillType) < upgrade.getMaxLevel())
                    ? upgrade.getType().getButtonType() : null;

            // select listener
            View.OnClickListener listener = upgrade.getClickListener();

            // The button kind comes from the upgrade type only when points exist, the skill is
            // enabled, and the max level is zero or the level is below it. Done needs points and
            // enabled, plus a positive max level that the level has reached. Example: max 3 at
            // level 3 gives no button and done; max 3 at level 1 gives a button; max 0 never gives
            // done.
            return new SkillsDescription(
                    title,
                    description,
                    currentValue,
                    lightCount,
                    lightsOn,
                    kind,
                    enabled,
                    showDescription && enabled && base.getLevel(skillType) >= upgrade.getMaxLevel() && upgrade.getMaxLevel() > 0,
                    listener
            );
        }
    }

    /**
     * Stays null until setInjector; while it is null, layoutLights does nothing.
     */
    private InjectorBase injector;

    private ScaleAwareImageView backgroundLeft;
    private ScaleAwareImageView backgroundRight;
    private ScaleAwareImageView backgroundMiddleLeft;
    private ScaleAwareImageView backgroundMiddleRight;

    private ScaleAwareImageView light1Holder;
    private ScaleAwareImageView light2Holder;
    private ScaleAwareImageView light3Holder;
    private ScaleAwareImageView light4Holder;

    private SkillsAchievementsOnOffView light1;
    private SkillsAchievementsOnOffView light2;
    private SkillsAchievementsOnOffView light3;
    private SkillsAchievementsOnOffView light4;

    private ViewGroup lightsHolder;
    private ViewGroup lights;

    private FontAwareTextView titleText;
    private FontAwareTextView descriptionText;
    private FontAwareTextView currentDescriptionText;
    private ViewGroup textGroup;

    private ButtonYellowRound rightButton;

    private ScaleAwareImageView doneImage;

    private Side side;

    /**
     * Stays null until setDescription; while it is null, refreshDescription returns at once.
     */
    private SkillsDescription description;

    /**
     * X position per connector anchor, filled on demand by getXPosition and emptied at the end of
     * every full layoutLights pass.
     */
    private HashMap<SkillsConnectors.ConnectorAnchor, Integer> buttonPositions = new HashMap<SkillsConnectors.ConnectorAnchor, Integer>();

    /**
     * Inflates and binds the children before it stores the side; no injector exists yet, so
     * nothing is laid out until setInjector is called.
     */
    public SkillsBackgroundView(Context context, Side side) {
        super(context);
        init(context);
        setLeftRight(side);
    }

    public void setLeftRight(Side side) {
        this.side = side;
    }

    private void init(Context context) {
        inflateLayout(context);
        bindViews();
        afterInit();
    }

    private void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates with this view as the root, so the layout's children become children of this
        // view and bindViews can find them by id.
        inflater.inflate(R.layout.view_skills_background, this);
    }

    private void bindViews() {
        backgroundLeft = (ScaleAwareImageView) findViewById(R.id.skills_background_left);
        backgroundRight = (ScaleAwareImageView) findViewById(R.id.skills_background_right);
        backgroundMiddleLeft = (ScaleAwareImageView) findViewById(R.id.skills_background_middle_left);
        backgroundMiddleRight = (ScaleAwareImageView) findViewById(R.id.skills_background_middle_right);

        light1Holder = (ScaleAwareImageView) findViewById(R.id.skills_background_light1_holder);
        light2Holder = (ScaleAwareImageView) findViewById(R.id.skills_background_light2_holder);
        light3Holder = (ScaleAwareImageView) findViewById(R.id.skills_background_light3_holder);
        light4Holder = (ScaleAwareImageView) findViewById(R.id.skills_background_light4_holder);

        lightsHolder = (ViewGroup) findViewById(R.id.skills_background_lightsholder);
        lights = (ViewGroup) findViewById(R.id.skills_background_lights);

        light1 = (SkillsAchievementsOnOffView) findViewById(R.id.skills_background_light1);
        light2 = (SkillsAchievementsOnOffView) findViewById(R.id.skills_background_light2);
        light3 = (SkillsAchievementsOnOffView) findViewById(R.id.skills_background_light3);
        light4 = (SkillsAchievementsOnOffView) findViewById(R.id.skills_background_light4);

        descriptionText = (FontAwareTextView) findViewById(R.id.skills_text_description);
        currentDescriptionText = (FontAwareTextView) findViewById(R.id.skills_text_currentdescription);
        titleText = (FontAwareTextView) findViewById(R.id.skills_text_title);
        textGroup = (ViewGroup) findViewById(R.id.skills_text_group);

        rightButton = (ButtonYellowRound) findViewById(R.id.skills_button_right);

        doneImage = (ScaleAwareImageView) findViewById(R.id.skills_done);
    }

    private void afterInit() {

    }

    public Drawable getDrawableLeft() {
        return backgroundLeft.getDrawable();
    }

    /**
     * Hands the injector to every injectable child first, then refreshes, which now also runs
     * layoutLights because the injector is present.
     */
    @Override
    public void setInjector(InjectorBase injector) {
        this.injector = injector;
        backgroundLeft.setInjector(injector);
        backgroundRight.setInjector(injector);
        backgroundMiddleRight.setInjector(injector);
        backgroundMiddleLeft.setInjector(injector);

        light1Holder.setInjector(injector);
        light2Holder.setInjector(injector);
        light3Holder.setInjector(injector);
        light4Holder.setInjector(injector);

        light1.setInjector(injector);
        light2.setInjector(injector);
        light3.setInjector(injector);
        light4.setInjector(injector);

        titleText.setInjector(injector);
        descriptionText.setInjector(injector);
        currentDescriptionText.setInjector(injector);

        rightButton.setInjector(injector);

        doneImage.setInjector(injector);

        refreshDescription();
    }

    /**
     * Each child scales itself for the screen before layoutLights reads the children's drawables
     * to size the margins.
     */
    @Override
    public void applyLayout(Resources resources, Point screenSize) {
        backgroundLeft.applyLayout(resources, screenSize);
        backgroundRight.applyLayout(resources, screenSize);
        backgroundMiddleLeft.applyLayout(resources, screenSize);
        backgroundMiddleRight.applyLayout(resources, screenSize);

        light1Holder.applyLayout(resources, screenSize);
        light2Holder.applyLayout(resources, screenSize);
        light3Holder.applyLayout(resources, screenSize);
        light4Holder.applyLayout(resources, screenSize);

        light1.applyLayout(resources, screenSize);
        light2.applyLayout(resources, screenSize);
        light3.applyLayout(resources, screenSize);
        light4.applyLayout(resources, screenSize);

        currentDescriptionText.applyLayout(resources, screenSize);
        descriptionText.applyLayout(resources, screenSize);
        titleText.applyLayout(resources, screenSize);

        rightButton.applyLayout(resources, screenSize);

        doneImage.applyLayout(resources, screenSize);

        layoutLights();
    }

    public void setDescription(SkillsDescription description) {
        this.description = description;
        refreshDescription();
    }

    public SkillsDescription getDescription() {
        return description;
    }

    private void refreshDescription() {

        if (description == null) {
            return;
        }

        // Lights are shown by count and lit by level: with lightCount 3 and lightsOn 1, holders
        // and lights 1 to 3 are visible, only light 1 is on, and slot 4 is GONE and takes no
        // space.
        boolean firstVisible = description.getLightCount() >= 1;
        boolean secondVisible = description.getLightCount() >= 2;
        boolean thirdVisible = description.getLightCount() >= 3;
        boolean fourthVisible = description.getLightCount() >= 4;

        boolean firstOn = description.getLightsOn() >= 1;
        boolean secondOn = description.getLightsOn() >= 2;
        boolean thirdOn = description.getLightsOn() >= 3;
        boolean fourthOn = description.getLightsOn() >= 4;

        light1Holder.setVisibility(firstVisible ? View.VISIBLE : View.GONE);
        light2Holder.setVisibility(secondVisible ? View.VISIBLE : View.GONE);
        light3Holder.setVisibility(thirdVisible ? View.VISIBLE : View.GONE);
        light4Holder.setVisibility(fourthVisible ? View.VISIBLE : View.GONE);

        light1.setVisibility(firstVisible ? View.VISIBLE : View.GONE);
        light2.setVisibility(secondVisible ? View.VISIBLE : View.GONE);
        light3.setVisibility(thirdVisible ? View.VISIBLE : View.GONE);
        light4.setVisibility(fourthVisible ? View.VISIBLE : View.GONE);

        light1.setOnOff(firstOn);
        light2.setOnOff(secondOn);
        light3.setOnOff(thirdOn);
        light4.setOnOff(fourthOn);

        titleText.setText(description.getTitle());
        descriptionText.setText(description.getText());
        currentDescriptionText.setText(description.getCurrentText());

        // A null kind makes the button GONE rather than only invisible, so it takes no room in the
        // layout.
        if (description.getButtonKind() != null) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setKind(description.getButtonKind());
        } else {
            rightButton.setVisibility(View.GONE);
        }

        doneImage.setVisibility(description.isDone() ? View.VISIBLE : View.GONE);

        // A disabled skill grays out the backgrounds, light holders, lights and texts; the button
        // and the done mark are not grayed.
        backgroundLeft.setGrayOut(!description.isEnabled());
        backgroundRight.setGrayOut(!description.isEnabled());
        backgroundMiddleLeft.setGrayOut(!description.isEnabled());
        backgroundMiddleRight.setGrayOut(!description.isEnabled());

        light1Holder.setGrayOut(!description.isEnabled());
        light2Holder.setGrayOut(!description.isEnabled());
        light3Holder.setGrayOut(!description.isEnabled());
        light4Holder.setGrayOut(!description.isEnabled());

        light1.setGrayOut(!description.isEnabled());
        light2.setGrayOut(!description.isEnabled());
        light3.setGrayOut(!description.isEnabled());
        light4.setGrayOut(!description.isEnabled());

        titleText.setGrayOut(!description.isEnabled());
        descriptionText.setGrayOut(!description.isEnabled());
        currentDescriptionText.setGrayOut(!description.isEnabled());

        // The listener is set even while the button is hidden, and it may be null.
        rightButton.setOnClickListener(description.getButtonListener());

        // Padding under the button depends on the light count, so the layout is redone after each
        // refresh.
        layoutLights();
    }

    public void setGrayOut(boolean grayOut) {

    }

    /**
     * Returns early without an injector or while any of the four measuring drawables is missing;
     * the margins and the position cache then stay as they were.
     */
    private void layoutLights() {
        if (injector == null) {
            return;
        }

        Drawable lightHolderDrawable = light1Holder.getDrawable();
        Drawable leftDrawable = backgroundLeft.getDrawable();
        Drawable lightDrawable = light1.getDrawable();
        Drawable buttonDrawable = rightButton.getButtonDrawable();

        if (lightHolderDrawable == null || lightDrawable == null || leftDrawable == null || buttonDrawable == null) {
            return;
        }

        // placing lights (holding lights)
        int verticalMargin = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_popup_skills_light_vertical, leftDrawable.getIntrinsicHeight());
        // The top padding of the lights row is the light vertical ratio scaled against the
        // background's intrinsic height.
        ViewUtils.setPaddingTop(lights, verticalMargin);

        // light constants
        int decrement = lightHolderDrawable.getIntrinsicWidth() - lightDrawable.getIntrinsicWidth();
        // decrement is the width gap between a holder and its light. Example: holder 30 and light
        // 21 give 9, so light 1 gets a margin of 5 (9 / 2 rounded up) and lights 2 to 4 get 9
        // each.
        int dec_left = (int) Math.ceil(decrement / 2f);
        ViewUtils.setLeftMargin(light1, dec_left);
        ViewUtils.setLeftMargin(light2, decrement);
        ViewUtils.setLeftMargin(light3, decrement);
        ViewUtils.setLeftMargin(light4, decrement);

        // fixed text field height
        int textHeight = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_popup_skills_text_top_height, leftDrawable.getIntrinsicHeight());
        // (H - textHeight) - (H - verticalMargin) reduces to verticalMargin - textHeight; with H
        // 200, textHeight 60 and verticalMargin 140 this gives 80, which becomes the height of the
        // current-value text.
        int padding = (leftDrawable.getIntrinsicHeight() - textHeight) - (leftDrawable.getIntrinsicHeight() - verticalMargin);
        ViewUtils.setHeight(textGroup, textHeight);
        ViewUtils.setBottomMargin(currentDescriptionText, textHeight);
        ViewUtils.setHeight(currentDescriptionText, padding);

        // center horizontally
        int panelLeftRightMargin = (int) (ViewUtils.getScaledWidth(injector, R.integer.rel_spa_screen_popup_skills_left_right) / injector.getMainScreenHolder().getScreen().getScaling().getFactor());
        // Half of the button's intrinsic width pads the left background's left side and the right
        // background's and done mark's right side.
        ViewUtils.setPaddingLeft(backgroundLeft, buttonDrawable.getIntrinsicWidth() / 2);
        ViewUtils.setPaddingRight(backgroundRight, buttonDrawable.getIntrinsicWidth() / 2);
        ViewUtils.setPaddingRight(doneImage, buttonDrawable.getIntrinsicWidth() / 2);

        int bottomMargin = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_popup_skills_bottom, leftDrawable.getIntrinsicHeight());

        // The panel offset is a scaled screen width divided by the screen scaling factor, the same
        // as in computeXPosition; a right-side panel gets it as its left margin and a left-side
        // panel as its right margin, and the other margin is zero.
        ViewUtils.setHorizontalMargins(
                this,
                side == Side.right ? panelLeftRightMargin : 0,
                side == Side.left ? panelLeftRightMargin : 0);

        ViewUtils.setTopMargin(this, bottomMargin);

        // button visibility
        if (description.getLightCount() > 0) {
            // With lights, the button and done mark get a bottom padding of light height minus the
            // background height below the lights row; for example, light 40, H 200 and
            // verticalMargin 170 give 40 - 30 = 10. With no lights the padding is zero.
            ViewUtils.setPaddingBottom(rightButton, lightDrawable.getIntrinsicHeight() - (leftDrawable.getIntrinsicHeight() - verticalMargin));
            ViewUtils.setPaddingBottom(doneImage, lightDrawable.getIntrinsicHeight() - (leftDrawable.getIntrinsicHeight() - verticalMargin));
        } else {
            ViewUtils.setPaddingBottom(rightButton, 0);
            ViewUtils.setPaddingBottom(doneImage, 0);
        }

        // Children may have moved, so cached anchor X values are dropped and computed again on the
        // next request.
        clearPositionCache();
    }

    /**
     * Returns the cached X for the anchor and computes it on the first request after a layout
     * pass.
     */
    public int getXPosition(SkillsConnectors.ConnectorAnchor anchor) {

        cachePosition(anchor);

        Integer pos = buttonPositions.get(anchor);
        return pos == null ? 0 : pos;
    }

    /**
     * Top of the lights holder in the parent's coordinates: its top within this view plus this
     * view's own top.
     */
    public int getYPositionTop() {
        return lightsHolder.getTop() + this.getTop();
    }

    /**
     * Background height plus light height minus the background space below the lights row reduces
     * to verticalMargin plus light height; for example, top 100, verticalMargin 140 and light 40
     * give 280. Without both drawables it returns the top.
     */
    public int getYPositionBottom() {
        Drawable leftDrawable = backgroundLeft.getDrawable();
        Drawable lightDrawable = light1.getDrawable();

        if (leftDrawable == null || lightDrawable == null) {
            return this.getYPositionTop();
        }

        int verticalMargin = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_popup_skills_light_vertical, leftDrawable.getIntrinsicHeight());

        return this.getYPositionTop()
                + (leftDrawable == null || lightDrawable == null ? 0 : leftDrawable.getIntrinsicHeight() + lightDrawable.getIntrinsicHeight() - (leftDrawable.getIntrinsicHeight() - verticalMargin));
    }

    private void clearPositionCache() {
        buttonPositions.clear();
    }

    /**
     * Computes only when the anchor has no entry, so every call between two layout passes returns
     * the first value stored.
     */
    private void cachePosition(SkillsConnectors.ConnectorAnchor anchor) {
        if (!buttonPositions.containsKey(anchor)) {
            buttonPositions.put(anchor, computeXPosition(anchor));
        }
    }

    /**
     * For a light anchor, gives the holder's center within the lights holder, shifted by the
     * lights holder's left edge and, on a right-side panel, by the panel margin. Example: holder
     * left 50, width 30, lights holder left 20 and margin 40 on the right side give 15 + 50 + 20 +
     * 40 = 125.
     */
    private int computeXPosition(SkillsConnectors.ConnectorAnchor anchor) {

        // center horizontally
        int panelLeftRightMargin = (int) (ViewUtils.getScaledWidth(injector, R.integer.rel_spa_screen_popup_skills_left_right) / injector.getMainScreenHolder().getScreen().getScaling().getFactor());

        switch (anchor) {
            case button1:
                return light1Holder.getWidth() / 2 + light1Holder.getLeft() + lightsHolder.getLeft() + (side == Side.right ? panelLeftRightMargin : 0);
            case button2:
                return light2Holder.getWidth() / 2 + light2Holder.getLeft() + lightsHolder.getLeft() + (side == Side.right ? panelLeftRightMargin : 0);
            case button3:
                return light3Holder.getWidth() / 2 + light3Holder.getLeft() + lightsHolder.getLeft() + (side == Side.right ? panelLeftRightMargin : 0);
            case button4:
                return light4Holder.getWidth() / 2 + light4Holder.getLeft() + lightsHolder.getLeft() + (side == Side.right ? panelLeftRightMargin : 0);
            // Any other anchor maps to the middle of the screen width minus the margin: width 1080
            // and margin 80 give 500, or 580 on a right-side panel.
            default: {
                // center of the panel within the screen width
                int offsetParent = (injector.getMainScreenHolder().getScreen().getDisplay().getSize().x - panelLeftRightMargin) / 2;
                return side == Side.right ? offsetParent + panelLeftRightMargin : offsetParent;
            }
        }

    }
}
