/*
 * Left-side game HUD that inflates its layout, wires click listeners on six buttons, and shows at
 * most one of three panels (camera, food, edit) to match the game's screen mode and the popup
 * stack. Once an injector is set, bindModel reads the current values from the game, popup and
 * settings observables, applies them without animation, and registers listeners; detaching removes
 * those listeners and reattaching adds them again. applyMode is the animated path: each panel's
 * TransitionController tracks whether it is shown, showing, hiding or hidden, so a request that
 * arrives mid-slide is replayed once that slide ends.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.modes.PanelVisibility;
import com.ralmeto.android.fishfarm2.modes.ScreenMode;
import com.ralmeto.android.fishfarm2.modes.SubscriptionTier;
import com.ralmeto.android.fishfarm2.modes.ToggleState;
import com.ralmeto.android.fishfarm2.modes.VisibilityState;
import com.ralmeto.android.fishfarm2.skills.Upgrade;
import com.ralmeto.android.fishfarm2.ui.animation.SlideTransition;
import com.ralmeto.android.fishfarm2.ui.animation.TransitionController;
import com.ralmeto.android.fishfarm2.ui.animation.ViewTransition;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.reusable.ScaleAwareImageView;
import com.ralmeto.android.fishfarm2.ui.reusable.ScaleAwareImageViewWithText;
import com.ralmeto.android.fishfarm2.ui.reusable.ScaleAwareImageViewWithTextAndImageAndText;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenEntry;

import java.util.Map;
import java.util.Stack;

public class GameLeftHud extends FrameLayout implements InjectableView {
    /**
     * Listeners are created lazily by the getters below and kept here, because removeListener in
     * unbindModel must receive the same instance that bindModel added.
     */
    private ChangeListener<Boolean> flagProvider;
    private ChangeListener<PanelVisibility> countProvider;
    private ChangeListener<VisibilityState> infoProvider;
    private ChangeListener<ToggleState> labelProvider;
    private ChangeListener<SubscriptionTier> textProvider;
    private ChangeListener<Stack<ScreenEntry>> stackProvider;
    private ChangeListener<ScreenMode> modeProvider;
    private ChangeListener<Map<Upgrade, Integer>> countsProvider;
    ViewGroup cameraContainer;
    private ScaleAwareImageView cameraView;
    /**
     * setPanelVisibility replaces this controller with a new one whose state matches the
     * container's new visibility.
     */
    TransitionController cameraAnimator = new TransitionController();

    ViewGroup foodContainer;
    private ScaleAwareImageViewWithTextAndImageAndText foodView;
    TransitionController foodAnimator = new TransitionController();

    ViewGroup editContainer;
    /**
     * The three buttons inside editContainer; they slide together with that container.
     */
    ScaleAwareImageViewWithText creaturesView;
    ScaleAwareImageViewWithText decoView;
    ScaleAwareImageViewWithText autoFoodView;
    TransitionController editAnimator = new TransitionController();

    private ScaleAwareImageViewWithText groundView;

    /**
     * Stays null until setInjector runs; while it is null, bindModel and unbindModel do nothing.
     */
    InjectorBase injector;

    /**
     * initialize needs no injector, so every constructor can call it before setInjector.
     */
    public GameLeftHud(Context context) {
        super(context);
        this.initialize(context);
    }

    public GameLeftHud(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initialize(context);
    }

    public GameLeftHud(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initialize(context);
    }

    /**
     * Order matters: findViews needs the inflated children, and bindClickListeners needs the
     * fields that findViews fills.
     */
    private void initialize(Context context) {
        this.inflateLayout(context);
        this.findViews();
        this.bindClickListeners();
    }

    private void inflateLayout(Context context) {
        LayoutInflater inflater =
                (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as the root adds the layout's views as children of this
        // FrameLayout, which is why findViewById on this finds them.
        inflater.inflate(R.layout.game_left_hud, this);
    }

    private void findViews() {
        this.cameraView = (ScaleAwareImageView) findViewById(R.id.lefthud_camera);
        this.cameraContainer = (ViewGroup) findViewById(R.id.lefthud_cameraContainer);
        this.foodView = (ScaleAwareImageViewWithTextAndImageAndText) findViewById(R.id.lefthud_food);
        this.foodContainer = (ViewGroup) findViewById(R.id.lefthud_foodContainer);
        this.groundView = (ScaleAwareImageViewWithText) findViewById(R.id.lefthud_ground);
        this.creaturesView = (ScaleAwareImageViewWithText) findViewById(R.id.lefthud_creatures);
        this.decoView = (ScaleAwareImageViewWithText) findViewById(R.id.lefthud_deco);
        this.autoFoodView = (ScaleAwareImageViewWithText) findViewById(R.id.lefthud_autofood);
        this.editContainer = (ViewGroup) findViewById(R.id.lefthud_editContainer);
    }

    /**
     * Each listener gets this view. The food, creatures, deco, auto-food, ground and camera
     * buttons each receive a different listener class.
     */
    private void bindClickListeners() {
        this.foodView.setOnClickListener(new GameLeftHudSelectClick(this));
        this.creaturesView.setOnClickListener(new NewItemClickListener(this));
        this.decoView.setOnClickListener(new SecondItemClickListener(this));
        this.autoFoodView.setOnClickListener(new HelpClickListener(this));
        this.groundView.setOnClickListener(new ShopClickListener(this));
        this.cameraView.setOnClickListener(new GameLeftHudSoundClick(this));
    }

    /**
     * Scales each button for the screen, then re-pads the containers. layoutPanels reads
     * this.injector, so it runs with whichever injector is set at that moment.
     */
    @Override
    public void applyLayout(Resources res, Point screenSize) {
        this.cameraView.applyLayout(res, screenSize);
        this.foodView.applyLayout(res, screenSize);
        this.groundView.applyLayout(res, screenSize);
        this.creaturesView.applyLayout(res, screenSize);
        this.decoView.applyLayout(res, screenSize);
        this.autoFoodView.applyLayout(res, screenSize);
        this.layoutPanels();
    }

    /**
     * Passes the injector to every button, then binds to the model and lays out the panels. Both
     * of those steps need the injector.
     */
    @Override
    public void setInjector(InjectorBase injector) {
        this.injector = injector;
        this.cameraView.setInjector(injector);
        this.foodView.setInjector(injector);
        this.groundView.setInjector(injector);
        this.creaturesView.setInjector(injector);
        this.decoView.setInjector(injector);
        this.autoFoodView.setInjector(injector);
        this.bindModel();
        this.layoutPanels();
    }

    /**
     * Each getter builds its listener once, using the injector current at that first call, and
     * returns the same object afterwards.
     */
    private ChangeListener<ScreenMode> getModeProvider() {
        if (this.modeProvider == null) {
            this.modeProvider = new GameLeftHudStateListener(this, injector);
        }

        return this.modeProvider;
    }

    private ChangeListener<Stack<ScreenEntry>> getStackProvider() {
        if (this.stackProvider == null) {
            this.stackProvider = new GameLeftHudStackListener(this, injector);
        }

        return this.stackProvider;
    }

    private ChangeListener<SubscriptionTier> getTextProvider() {
        if (this.textProvider == null) {
            this.textProvider = new GameLeftHudModeListener(this, injector);
        }
        return textProvider;
    }

    private ChangeListener<PanelVisibility> getCountProvider() {
        if (this.countProvider == null) {
            this.countProvider =
                    new LeftHudTextListener(this, injector);
        }
        return countProvider;
    }

    private ChangeListener<VisibilityState> getInfoProvider() {
        if (this.infoProvider == null) {
            this.infoProvider =
                    new LeftHudTextListener2(this, injector);
        }
        return infoProvider;
    }

    private ChangeListener<ToggleState> getLabelProvider() {
        if (this.labelProvider == null) {
            this.labelProvider =
                    new GameLeftHudListener(this, injector);
        }
        return labelProvider;
    }

    private ChangeListener<Boolean> getFlagProvider() {
        if (this.flagProvider == null) {
            this.flagProvider =
                    new GameLeftHudStatusListener(this, injector);
        }
        return flagProvider;
    }

    private ChangeListener<Map<Upgrade,Integer>> getCountsProvider() {
        if (this.countsProvider == null) {
            this.countsProvider = new HudStatsUpdater(this, injector);
        }
        return countsProvider;
    }

    /**
     * For each observable, the current value is applied first and the listener is added
     * afterwards, so the view is correct before any change arrives. Screen mode goes through
     * setPanelVisibility, with no animation. If the popup stack is not empty, applyModeOrFallback
     * runs with popup and the current mode. Example: the top entry covers the HUD, so all three
     * panels become invisible; otherwise the current mode is applied again.
     */
    private void bindModel() {
        if (this.injector != null) {
            setPanelVisibility(this.injector.getActivityInjector().getGame().getHud().getScreenMode().getValue());
            this.injector.getActivityInjector().getGame().getHud().getScreenMode()
                    .addListener(this.getModeProvider());
            Stack<ScreenEntry> stack = this.injector.getActivityInjector().getPopups().getStack().getValue();
            if (!stack.empty()) {
                applyModeOrFallback(ScreenMode.popup, this.injector.getActivityInjector().getGame().getHud()
                        .getScreenMode().getValue());
            }

            this.injector.getActivityInjector().getPopups().getStack()
                    .addListener(this.getStackProvider());

            applyHudState(this.injector.getActivityInjector().getGame().getHud()
                    .getFoodState().getValue());

            this.injector.getActivityInjector().getGame().getHud()
                    .getFoodState()
                    .addListener(this.getTextProvider());

            // Upgrade levels get only a listener. No initial value is applied here.
            this.injector.getActivityInjector().getGame().getPlayer().getUpgrades()
                    .getLevels().addListener(this.getCountsProvider());

            // The creatures, deco and auto-feed buttons take their text from the current state's
            // label(injector), then track that state through their listeners.
            creaturesView.setText(this.injector.getActivityInjector().getGame().getHud().getCreaturesState().getValue().label(injector));
            this.injector.getActivityInjector().getGame().getHud()
                    .getCreaturesState()
                    .addListener(this.getCountProvider());
            decoView.setText(this.injector.getActivityInjector().getGame().getHud().getDecoState().getValue().label(injector));
            this.injector.getActivityInjector().getGame().getHud()
                    .getDecoState()
                    .addListener(this.getInfoProvider());

            autoFoodView.setText(this.injector.getActivityInjector().getGame().getPlayer().getAutoFeed().getValue().label(injector));
            this.injector.getActivityInjector().getGame().getPlayer().getAutoFeed()
                    .addListener(this.getLabelProvider());

            // The settings HUD flag also gets a listener only, with no initial value applied.
            this.injector.getActivityInjector().getSettings().getHudFlag()
                    .addListener(this.getFlagProvider());
        }
    }

    /**
     * Mirrors bindModel. The getters return the same stored instances, so each removal targets the
     * listener that was registered.
     */
    private void unbindModel() {
        if (this.injector != null) {
            this.injector.getActivityInjector().getGame().getHud().getScreenMode()
                    .removeListener(this.getModeProvider());
            this.injector.getActivityInjector().getPopups().getStack()
                    .removeListener(this.getStackProvider());
            this.injector.getActivityInjector().getGame().getHud()
                    .getFoodState()
                    .removeListener(this.getTextProvider());
            this.injector.getActivityInjector().getGame().getPlayer().getUpgrades()
                    .getLevels().removeListener(this.getCountsProvider());
            this.injector.getActivityInjector().getGame().getHud()
                    .getCreaturesState()
                    .removeListener(this.getCountProvider());
            this.injector.getActivityInjector().getGame().getHud()
                    .getDecoState()
                    .removeListener(this.getInfoProvider());
            this.injector.getActivityInjector().getGame().getPlayer().getAutoFeed()
                    .removeListener(this.getLabelProvider());
            this.injector.getActivityInjector().getSettings().getHudFlag()
                    .removeListener(this.getFlagProvider());
        }
    }

    /**
     * unbindModel runs after the superclass detach. An InjectionException is ignored, so detaching
     * still completes.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            this.unbindModel();
        } catch (InjectionException e) {
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Rebinds on attach so that listeners removed on an earlier detach are registered again.
        super.onAttachedToWindow();
        this.bindModel();
    }

    /**
     * Fills the food button from the food state: second text from createPanel, main text from
     * description, and the icon next to the text from iconResource.
     */
    final void applyHudState(SubscriptionTier state) {
        foodView.setText2(state.createPanel(injector));
        foodView.setText(state.description(injector));
        foodView.setImageNextToTextResource(state.iconResource(injector));
    }

    /**
     * feed shows the food panel and edit shows the edit panel; every mode not named here shows the
     * camera panel, and in each case the other two are hidden. popup hides all three only when the
     * top popup covers the HUD. With an empty stack, or a top entry that does not cover the HUD,
     * the panels stay as they are.
     */
    final void applyMode(ScreenMode mode) {
        switch (mode) {
            case feed:
                hideCameraPanel(mode);
                hideEditPanel(mode);
                showFoodPanel(mode);
                break;

            case popup:
                Stack<ScreenEntry> stack = this.injector.getActivityInjector().getPopups().getStack().getValue();
                if (!stack.isEmpty() && stack.peek().getOptions().coversHud()) {
                    hideCameraPanel(mode);
                    hideEditPanel(mode);
                    hideFoodPanel(mode);
                }
                break;

            case edit:
                hideCameraPanel(mode);
                hideFoodPanel(mode);
                showEditPanel(mode);
                break;

            default:
                showCameraPanel(mode);
                hideFoodPanel(mode);
                hideEditPanel(mode);
                break;
        }
    }

    // A panel that is still sliding the other way gets the mode applied again once that slide ends.
    private void showFoodPanel(ScreenMode screenMode) {
        // Hidden means slide in now. Hiding means queue a task to run once the hide finishes.
        // Shown or showing needs nothing.
        boolean hidden = this.foodAnimator.isHidden();
        if (hidden) {
            this.slideFoodIn();
        } else if (this.foodAnimator.isHiding()) {
            this.foodAnimator.runWhenHidden(new SelectedFishQTask(this, injector, screenMode));
        }
    }

    /**
     * Mirror of showFoodPanel. Shown means slide out now, showing means queue a task for when the
     * show ends, and hidden or hiding needs nothing.
     */
    private void hideFoodPanel(ScreenMode screenMode) {
        boolean shown = this.foodAnimator.isShown();
        if (shown) {
            this.slideFoodOut();
        } else if (this.foodAnimator.isShowing()) {
            this.foodAnimator.runWhenShown(new SelectedFishPTask(this, injector, screenMode));
        }
    }

    /**
     * Same rules as showFoodPanel, applied to the edit container and its controller.
     */
    private void showEditPanel(ScreenMode screenMode) {
        boolean hidden = this.editAnimator.isHidden();
        if (hidden) {
            this.slideEditIn();
        } else if (this.editAnimator.isHiding()) {
            this.editAnimator.runWhenHidden(new SelectedFishSTask(this, injector, screenMode));
        }
    }

    /**
     * Same rules as hideFoodPanel, applied to the edit container.
     */
    private void hideEditPanel(ScreenMode screenMode) {
        boolean shown = this.editAnimator.isShown();
        if (shown) {
            this.slideEditOut();
        } else if (this.editAnimator.isShowing()) {
            this.editAnimator.runWhenShown(new SelectedFishRTask(this, injector, screenMode));
        }
    }

    /**
     * Same rules as showFoodPanel, applied to the camera container.
     */
    private void showCameraPanel(ScreenMode screenMode) {
        boolean hidden = this.cameraAnimator.isHidden();
        if (hidden) {
            this.slideCameraIn();
        } else if (this.cameraAnimator.isHiding()) {
            this.cameraAnimator.runWhenHidden(new SelectedFishOTask(this, injector, screenMode));
        }
    }

    /**
     * Same rules as hideFoodPanel, applied to the camera container.
     */
    private void hideCameraPanel(ScreenMode screenMode) {
        boolean shown = this.cameraAnimator.isShown();
        if (shown) {
            this.slideCameraOut();
        } else if (this.cameraAnimator.isShowing()) {
            this.cameraAnimator.runWhenShown(new SelectedFishNTask(this, injector, screenMode));
        }
    }

    /**
     * The first pair of values runs from 0 to minus the container's right edge, and the second
     * pair stays at 0, over 150. Example: a container whose right is 240 goes from 0 to -240.
     * getRight is read when the slide starts, so it uses the current layout.
     */
    final void slideCameraOut() {
        ViewTransition transition =
                new SlideTransition(0.0f, -cameraContainer.getRight(), 0.0f, 0.0f,
                        150);
        // Marks the controller as hiding before the animation starts, so calls made during the
        // slide take the queued branch. No start task is passed; HideFishPanelTask is the end
        // task.
        cameraAnimator.startHiding();

        transition.animate(cameraContainer, null, new HideFishPanelTask(this, injector));
    }

    /**
     * The reverse slide: from minus the right edge back to 0. Example: a right of 240 starts at
     * -240. It passes both a start task and an end task.
     */
    final void slideCameraIn() {
        ViewTransition transition =
                new SlideTransition(-cameraContainer.getRight(),
                        0.0f, 0.0f, 0.0f,
                        150);
        // Marks the controller as showing so that a hide request arriving during this slide is
        // queued with runWhenShown.
        cameraAnimator.startShowing();

        transition.animate(cameraContainer, new ShowTimerTask(this, injector)
                , new ShowPanelTask2(this, injector));
    }

    /**
     * Same slide-out as the camera panel, using the food container's right edge and the food
     * controller.
     */
    final void slideFoodOut() {
        ViewTransition transition =
                new SlideTransition(0.0f, -foodContainer.getRight(), 0.0f, 0.0f,
                        150);
        foodAnimator.startHiding();

        transition.animate(foodContainer, null, new HideSecondPanelTask(this, injector));
    }

    /**
     * Same slide-in as the camera panel, using the food container and its own start and end tasks.
     */
    final void slideFoodIn() {
        ViewTransition transition =
                new SlideTransition(-foodContainer.getRight(),
                        0.0f, 0.0f, 0.0f,
                        150);
        foodAnimator.startShowing();

        transition.animate(foodContainer, new ShowSecondTimerTask(this, injector),
                new ShowSecondPanelTask(this, injector));
    }

    /**
     * Same slide-out, applied to the edit container and its controller.
     */
    final void slideEditOut() {
        ViewTransition transition =
                new SlideTransition(0.0f, -editContainer.getRight(), 0.0f, 0.0f,
                        150);
        editAnimator.startHiding();

        transition.animate(editContainer, null, new HideThirdPanelTask(this, injector));
    }

    /**
     * Same slide-in, applied to the edit container and its controller.
     */
    final void slideEditIn() {
        ViewTransition transition =
                new SlideTransition(-editContainer.getRight(),
                        0.0f, 0.0f, 0.0f,
                        150);
        editAnimator.startShowing();

        transition.animate(editContainer, new ShowThirdTimerTask(this, injector),
                new ShowThirdPanelTask(this, injector));
    }

    /**
     * Uses mode only when the popup stack's top entry covers the HUD; otherwise uses fallback.
     * Example: with an empty stack, the fallback is applied.
     */
    private void applyModeOrFallback(ScreenMode mode, ScreenMode fallback) {
        Stack<ScreenEntry> stack = this.injector.getActivityInjector().getPopups().getStack().getValue();
        if (!stack.isEmpty() && stack.peek().getOptions().coversHud()) {
            this.setPanelVisibility(mode);
        } else {
            this.setPanelVisibility(fallback);
        }
    }

    // Sets visibility without animation; hidden panels get a controller in the hidden state.
    private void setPanelVisibility(ScreenMode mode) {
        // Example: feed leaves only foodContainer visible, popup leaves none visible, and edit
        // leaves only editContainer visible.
        int newFoodVisibility;
        int newCameraVisibility;
        int newEditVisibility;

        switch(mode) {
            case feed:
                newCameraVisibility = View.INVISIBLE;
                newFoodVisibility = View.VISIBLE;
                newEditVisibility = View.INVISIBLE;
                break;

            case popup:
                newCameraVisibility = View.INVISIBLE;
                newFoodVisibility = View.INVISIBLE;
                newEditVisibility = View.INVISIBLE;
                break;

            case edit:
                newCameraVisibility = View.INVISIBLE;
                newFoodVisibility = View.INVISIBLE;
                newEditVisibility = View.VISIBLE;
                break;

            default:
                newCameraVisibility = View.VISIBLE;
                newFoodVisibility = View.INVISIBLE;
                newEditVisibility = View.INVISIBLE;
                break;
        }

        // INVISIBLE, not GONE, keeps each container in the layout, so getRight still gives a real
        // slide distance for a later slide-in.
        this.foodContainer.setVisibility(newFoodVisibility);
        this.cameraContainer.setVisibility(newCameraVisibility);
        this.editContainer.setVisibility(newEditVisibility);

        // A panel made invisible here gets a new controller in the hidden state, so a later show
        // call slides it in. Visible panels get a new controller in the shown state.
        if (newCameraVisibility == View.INVISIBLE) {
            this.cameraAnimator = new TransitionController(false);
        } else {
            this.cameraAnimator = new TransitionController(true);
        }

        if (newFoodVisibility == View.INVISIBLE) {
            this.foodAnimator = new TransitionController(false);
        } else {
            this.foodAnimator = new TransitionController(true);
        }

        if (newEditVisibility == View.INVISIBLE) {
            this.editAnimator = new TransitionController(false);
        } else {
            this.editAnimator = new TransitionController(true);
        }
    }

    public void setGrayOut(boolean active) {
    }

    /**
     * Both offsets come from getScaledWidth, so the left and top padding scale with the screen
     * width. All three containers get the same padding, so they share one origin.
     */
    private void layoutPanels() {
        int left = ViewUtils.getScaledWidth(this.injector, R.integer.rel_spa_screen_left_hud_left);
        int top = ViewUtils.getScaledWidth(this.injector, R.integer.rel_spa_screen_left_hud_top);
        ViewUtils.setPadding(this.cameraContainer,
                left,
                top,
                Integer.MIN_VALUE, Integer.MIN_VALUE);
        ViewUtils.setPadding(this.editContainer,
                left,
                top,
                Integer.MIN_VALUE, Integer.MIN_VALUE);

        ViewUtils.setPadding(this.foodContainer,
                left,
                top,
                Integer.MIN_VALUE, Integer.MIN_VALUE);

        // The auto-feed button's bottom margin scales with the screen height instead.
        int hudAutoFeedTop =
                ViewUtils.getScaledHeight(injector, R.integer.rel_spa_screen_left_edit_autofeed_top);
        ViewUtils.setBottomMargin(this.autoFoodView, hudAutoFeedTop);
    }
}
