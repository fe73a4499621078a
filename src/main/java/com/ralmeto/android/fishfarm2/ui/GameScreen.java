/*
 * A full-screen FrameLayout that stacks the GL surface, the upper and lower HUD, the coin-collect
 * view, popups, the tutorial overlay and a please-wait blocker, and keeps them in step with the
 * game model. setInjector must run before anything else here, because every other method reads the
 * injector. It passes the injector to the child views, replays any popups already in the popup
 * stack, subscribes listeners to game state and registers for update ticks. onDetachedFromWindow
 * removes those same subscriptions. Ticks, touches and HUD toggles share an idle deadline that
 * hides the HUD after 8000 ms without interaction; the next touch brings it back.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.modes.ViewMode;
import com.ralmeto.android.fishfarm2.core.Injectable;
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.settings.SettingItem;
import com.ralmeto.android.fishfarm2.sound.SoundId;
import com.ralmeto.android.fishfarm2.time.TimeValue;
import com.ralmeto.android.fishfarm2.ui.animation.AlphaFadeIn;
import com.ralmeto.android.fishfarm2.ui.animation.AlphaFadeOut;
import com.ralmeto.android.fishfarm2.ui.dialogs.DialogQueue;
import com.ralmeto.android.fishfarm2.ui.ingame.coinscollect.CoinsCollect;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.opengl.MainGL20SurfaceView;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupView;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenEntry;
import com.ralmeto.android.fishfarm2.ui.screens.VisibilityState;
import com.ralmeto.android.fishfarm2.ui.reusable.PleaseWait;
import com.ralmeto.android.fishfarm2.ui.tutorial.TutorialArrow;
import com.ralmeto.android.fishfarm2.listener.UpdateListener;

import java.util.Stack;

public class GameScreen extends FrameLayout implements LayoutApplicable, Injectable {
    /**
     * Each watcher is created on first use by its getter and then reused, so bind and unbind pass
     * the identical instance to addListener and removeListener.
     */
    private ChangeListener<String> stringWatcher;
    private ChangeListener<Provider> modeWatcher;
    private ChangeListener<Boolean> screenOnWatcher;
    private ChangeListener<Stack<ScreenEntry>> stackWatcher;
    private ChangeListener<ViewMode> farmWatcher;
    private ChangeListener<VisibilityState> panelWatcher;
    private ChangeListener<Boolean> flagWatcher;
    private ChangeListener<DialogQueue.ShownDialog> itemWatcher;

    private MainGL20SurfaceView glSurfaceView;
    GameLowerHUD lowerHud;
    private GameUpperHUD upperHud;
    CoinsCollect coinsCollect;
    ViewGroup overlayAboveGl;
    ViewGroup gameFrame;
    private ViewGroup transparentOverlay;
    private ViewGroup tutorialGroup;
    private ViewGroup pleaseWaitGroup;
    private TutorialArrow tutorialArrow;
    private PleaseWait pleaseWait;
    /**
     * Flipped by every toggleHud call; the HUD starts out shown.
     */
    boolean hudVisible = true;
    /**
     * True only after toggleHud(true) has hidden the HUD; onInterceptTouchEvent then spends the
     * next touch on showing the HUD again.
     */
    private boolean pendingRestore = false;
    InjectorBase injector;
    /**
     * Absolute time at which the HUD auto-hides; null makes the next onTick start a new 8000 ms
     * window from that tick's time.
     */
    TimeValue idleTimer;
    final GamePauseControl pauseControl = new GamePauseControl(this);
    boolean autoResume = true;

    /**
     * Popups pushed by addScreen, kept so applyLayout can lay each one out again; nothing shown
     * here pops them.
     */
    Stack<PopupView<? extends EmptyItem>> screenStack = new Stack<PopupView<? extends EmptyItem>>();

    /**
     * Added to the update loop in bindGameState and removed again in unbindGameState.
     */
    private UpdateListener inputListener;

    public GameScreen(Context context) {
        super(context);
        inputListener = new GameScreenResetCallback(this);
        initialize(context);
    }

    public GameScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        inputListener = new GameScreenResetCallback(this);
        initialize(context);
    }

    public GameScreen(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inputListener = new GameScreenResetCallback(this);
        initialize(context);
    }

    /**
     * Inflation must come first: findViews looks up the inflated children, and bindClickListeners
     * needs the overlay and please-wait group that findViews sets.
     */
    private void initialize(Context context) {
        inflateLayout(context);
        findViews();
        bindClickListeners();
    }

    private void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the layout's views directly under this FrameLayout.
        inflater.inflate(R.layout.game_screen, this);
    }

    private void findViews() {
        glSurfaceView = (MainGL20SurfaceView) findViewById(R.id.gamescreen_mainGLSurfaceView);
        lowerHud = (GameLowerHUD) findViewById(R.id.gamescreen_gameLowerHUD);
        upperHud = (GameUpperHUD) findViewById(R.id.gamescreen_gameUpperHUD);
        coinsCollect = (CoinsCollect) findViewById(R.id.gamescreen_coinscollect);
        transparentOverlay = (ViewGroup) findViewById(R.id.gamescreen_transparent_overlay);
        overlayAboveGl = (ViewGroup) findViewById(R.id.gamescreen_transparent_overlay_abovegl);
        gameFrame = (ViewGroup) findViewById(R.id.gamescreen_gameFrame);
        pleaseWaitGroup = (ViewGroup) findViewById(R.id.gamescreen_pleasewait_group);
        pleaseWait = (PleaseWait) findViewById(R.id.gamescreen_pleasewait);
        tutorialGroup =(ViewGroup) findViewById(R.id.gamescreen_tutorial_group);
        tutorialArrow = (TutorialArrow) findViewById(R.id.gamescreen_tutorial_arrow);
    }

    /**
     * Only acts when the HUD is hidden; toggleHud(true) then makes it visible and clears
     * pendingRestore.
     */
    final void restoreHud() {
        if (!hudVisible) {
            toggleHud(true);
        }
    }

    /**
     * pendingRestore ends up true only when restore is true and the flip hides the HUD. Example:
     * an idle timeout hides a visible HUD with restore true, so pendingRestore becomes true; the
     * next touch calls toggleHud(true), the HUD is shown again and pendingRestore goes back to
     * false.
     */
    final void toggleHud(boolean restore) {
        hudVisible = !hudVisible;

        if (restore) {
            if (!hudVisible) {
                pendingRestore = true;
            } else {
                pendingRestore = false;
            }
        } else {
            pendingRestore = false;
        }

        // Each toggle starts a fresh 8000 ms idle window measured from the preferences clock.
        restartIdleTimer();

        lowerHud.togglePanel();
        upperHud.toggleOpener();

        // Keeps the tutorial's idea of HUD visibility the same as hudVisible.
        if (hudVisible) {
            injector.getActivityInjector().getGame().getWorld().getTutorial().setHudVisible(true);
        } else {
            injector.getActivityInjector().getGame().getWorld().getTutorial().setHudVisible(false);
        }
    }

    private void bindClickListeners() {
        transparentOverlay.setOnClickListener(new NoOpClickListener(this));
        pleaseWaitGroup.setOnClickListener(new NoOpClickListener2(this));
    }

    @Override
    public void setInjector(InjectorBase injector) {
        // Stored first, because bindGameState and the lazy watcher getters read this field.
        this.injector = injector;
        glSurfaceView.setInjector(injector);
        lowerHud.setInjector(injector);
        upperHud.setInjector(injector);
        pleaseWait.setInjector(injector);
        tutorialArrow.setInjector(injector);
        coinsCollect.setInjector(injector);
        bindGameState();
        // The tutorial gets the tutorial group, game frame and arrow only after the game-state
        // listeners are bound.
        injector.getActivityInjector().getGame().getWorld().getTutorial().attach(tutorialGroup, gameFrame, tutorialArrow);

        upperHud.setOpenerAction(new EmptyStackCheckTask(this, injector));
    }

    private void bindGameState() {
        // Replays popups already on the model stack without animation, passing the full stack size
        // each time. With one entry, addScreen fades the overlay in; with three, every call moves
        // the overlay instead.
        Stack<ScreenEntry> stack = injector.getActivityInjector().getPopups().getStack().getValue();

        for (int i = 0; i < stack.size(); i++) {
            addScreen(stack.get(i).getScreen(), stack.get(i).getState(), false, stack.size());
        }

        injector.getActivityInjector().getPopups().getStack().addListener(getStackWatcher());
        injector.getActivityInjector().getPopups().getVisibility().addListener(getPanelWatcher());
        injector.getActivityInjector().getGame().getState().getViewMode().addListener(getFarmWatcher());

        // Applies the current busy flag right away, then follows later changes through the flag
        // watcher.
        setPleaseWaitVisible(injector.getActivityInjector().getGame().getState().getBusy().getValue());
        injector.getActivityInjector().getGame().getState().getBusy().addListener(getFlagWatcher());

        // Keep-screen-on is applied from the setting only while the game is not paused; the
        // listener below still follows later changes.
        if (!injector.getActivityInjector().getGame().getState().getPaused().getValue()) {
            ViewUtils.setKeepScreenOn(injector, (Boolean) injector.getActivityInjector().getGame().getProfile().getSettings().getSetting(SettingItem.screenOn).getValue());
        }

        injector.getActivityInjector().getGame().getProfile().getSettings().getSetting(SettingItem.screenOn).addListener(getScreenOnWatcher());
        injector.getActivityInjector().getDialogs().getShownDialog().addListener(getItemWatcher());

        injector.getActivityInjector().getGame().getProfile().getAquariums().getCurrent().getValue().getValue().getName().addListener(getStringWatcher());
        injector.getActivityInjector().getGame().getWorld().getProviders().getSelected().addListener(getModeWatcher());
        // Popups shown by the popup host are placed inside gameFrame.
        injector.getActivityInjector().getPopupHost().setContainer(gameFrame);
        injector.getActivityInjector().getUpdates().addUpdateListener(inputListener);
    }

    final ChangeListener<String> getStringWatcher() {
        if (stringWatcher == null) {
            stringWatcher = new TextChangeListener(this, injector);
        }
        return stringWatcher;
    }

    private ChangeListener<Provider> getModeWatcher() {
        if (modeWatcher == null) {
            modeWatcher = new ItemChangeListener(this, injector);
        }

        return modeWatcher;
    }

    private ChangeListener<DialogQueue.ShownDialog> getItemWatcher() {
        if (itemWatcher == null) {
            itemWatcher = new TutorialListener(this, injector);
        }

        return itemWatcher;
    }

    private void unbindGameState() {
        // Mirrors bindGameState, using the same lazily created listener instances so each removal
        // matches an earlier add.
        injector.getActivityInjector().getPopups().getStack().removeListener(getStackWatcher());
        injector.getActivityInjector().getPopups().getVisibility().removeListener(getPanelWatcher());
        injector.getActivityInjector().getGame().getState().getViewMode().removeListener(getFarmWatcher());
        injector.getActivityInjector().getGame().getProfile().getSettings().getSetting(SettingItem.screenOn).removeListener(getScreenOnWatcher());
        injector.getActivityInjector().getGame().getState().getBusy().removeListener(getFlagWatcher());
        injector.getActivityInjector().getGame().getWorld().getProviders().getSelected().removeListener(getModeWatcher());
        injector.getActivityInjector().getDialogs().getShownDialog().removeListener(getItemWatcher());
        injector.getActivityInjector().getGame().getProfile().getAquariums().getCurrent().getValue().getValue().getName().removeListener(getStringWatcher());
        injector.getActivityInjector().getUpdates().removeUpdateListener(inputListener);
    }

    private ChangeListener<Boolean> getScreenOnWatcher() {
        if (screenOnWatcher == null) {
            screenOnWatcher = new SettingChangeListener(this, injector);
        }

        return screenOnWatcher;
    }

    private ChangeListener<Boolean> getFlagWatcher() {
        if (flagWatcher == null) {
            flagWatcher = new SettingChangeListener2(this, injector);
        }

        return flagWatcher;
    }

    /**
     * GONE also removes the group from layout, not just from drawing.
     */
    final void setPleaseWaitVisible(boolean show) {
        if (show) {
            pleaseWaitGroup.setVisibility(VISIBLE);
        } else {
            pleaseWaitGroup.setVisibility(GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // An InjectionException from unbinding is swallowed so that detaching always completes.
        try {
            unbindGameState();
        } catch (InjectionException e) {
        }
    }

    final void showOverlayDelayed() {
        // The overlay becomes visible at once; GameScreenLayoutTask is scheduled to run 100 ms
        // later.
        overlayAboveGl.setVisibility(VISIBLE);
        injector.getActivityInjector().getScheduler().schedule(new GameScreenLayoutTask(this, injector), 100L);
    }

    /**
     * Resumes the coin-collect view, then cross-fades: the game frame fades out while the
     * coin-collect view fades in.
     */
    final void resetCoinsCollect() {
        coinsCollect.onResume();
        ViewUtils.fadeOut(injector, gameFrame, null, null);
        ViewUtils.fadeIn(injector, coinsCollect, null, null);
    }

    private ChangeListener<ViewMode> getFarmWatcher() {
        if (farmWatcher == null) {
            farmWatcher = new GameScreenStateListener(this, injector);
        }

        return farmWatcher;
    }

    private ChangeListener<VisibilityState> getPanelWatcher() {
        if (panelWatcher == null) {
            panelWatcher = new ScreenVisibilityListener(this, injector);
        }

        return panelWatcher;
    }

    private ChangeListener<Stack<ScreenEntry>> getStackWatcher() {
        if (stackWatcher == null) {
            stackWatcher = new StackSizeListener(this, injector);
        }

        return stackWatcher;
    }

    /**
     * A size of zero fades the overlay out. Otherwise the overlay is removed before the popup's
     * index is read, so that index is already shifted. For example, children [A, overlay, P]
     * become [A, P], P sits at 1, and the overlay goes back in at 0, giving [overlay, A, P].
     */
    final void presentScreen(PopupView<? extends EmptyItem> popupView, int size) {
        if (size == 0) {
            fadeOutOverlay();
        } else {
            // re-inserts the transparent overlay just below the given popup
            gameFrame.removeView(transparentOverlay);
            gameFrame.addView(transparentOverlay, gameFrame.indexOfChild(popupView) - 1);
        }

        // The popup is shown in gameFrame with a ScheduleItemOpenTask callback that holds this
        // screen, the injector and the popup.
        popupView.show(gameFrame, new ScheduleItemOpenTask(this, injector, popupView));
    }

    /**
     * The popup is pushed onto screenStack before it is attached, so a layout pass that runs
     * meanwhile already includes it. A size of 1 means this is the first popup, so the overlay
     * fades in.
     */
    final void addScreen(PopupView<? extends EmptyItem> popupView, EmptyItem state, boolean animate, int size) {
        screenStack.push(popupView);

        if (size == 1) {
            fadeInOverlay();
        } else {
            // re-inserts the transparent overlay just below the tutorial group
            gameFrame.removeView(transparentOverlay);
            gameFrame.addView(transparentOverlay, gameFrame.indexOfChild(tutorialGroup) - 1);
        }

        // The index is read after any overlay move, so the popup goes in relative to where the
        // tutorial group is now. That keeps the tutorial group above the popup.
        popupView.attachTo(gameFrame, gameFrame.indexOfChild(tutorialGroup) - 1);

        // Replays from bindGameState pass false and attach without an entry animation.
        if (animate) {
            popupView.showAnimated(gameFrame);
        }
    }

    final void fadeInOverlay() {
        // Fades in and out use the same 300 ms duration.
        AlphaFadeIn alphaFadeIn = new AlphaFadeIn(300);
        alphaFadeIn.animate(transparentOverlay, null, null);
    }

    final void makeOverlayVisible() {
        transparentOverlay.setVisibility(VISIBLE);
    }

    final void fadeOutOverlay() {
        AlphaFadeOut alphaFadeOut = new AlphaFadeOut(300);
        alphaFadeOut.animate(transparentOverlay, null, null);
    }

    @Override
    public void applyLayout(Resources res, Point screenSize) {
        lowerHud.applyLayout(res, screenSize);
        upperHud.applyLayout(res, screenSize);
        pleaseWait.applyLayout(res, screenSize);
        tutorialArrow.applyLayout(res, screenSize);
        coinsCollect.applyLayout(res, screenSize);

        for (int i = 0; i < screenStack.size(); i++) {
            screenStack.get(i).applyLayout(res, screenSize);
        }

        injector.getActivityInjector().getDialogs().applyLayout(res, screenSize);

        idleTimer = null;
        injector.getActivityInjector().getScheduler().runOnMainThread(false, new ClearSelectionTask(this, injector));
    }

    public void relayout() {
        // Takes Resources from the state holder and the screen size from the main screen's
        // display.
        applyLayout(injector.getStateHolder().get(), injector.getMainScreenHolder().get().getDisplay().getSize());
    }

    /**
     * Unpauses the game and plays the bubbles sound.
     */
    public void resetHudState() {
        injector.getActivityInjector().getGame().getState().getPaused().setValue(false);
        injector.getActivityInjector().getSoundPlayer().play(SoundId.Bubbles);
    }

    /**
     * Only runs while the main screen is in the game state and the view mode is fishFarm. The tick
     * value is treated as the current time. Example: the first tick at t sets the deadline to
     * t+8000. While a popup or dialog is showing, every tick moves it to tick+8000, so it never
     * runs out.
     */
    public void onTick(TimeValue tickLength) {
        if (injector.getMainScreenHolder().get().getViews().getMainScreen().getScreenState() == MainScreen.ScreenState.game &&
                injector.getActivityInjector().getGame().getState().getViewMode().getValue() == ViewMode.fishFarm) {
            if (idleTimer == null) {
                idleTimer = tickLength.plus(new TimeValue(8000));
            }

            if (injector.getActivityInjector().getPopups().getStack().getValue().size() > 0) {
                rescheduleTimer(tickLength);
            } else if (injector.getActivityInjector().getDialogs().isShowing()) {
                rescheduleTimer(tickLength);
            }

            // hides the HUD once the idle timer has run out
            if (!idleTimer.isAfter(tickLength) && !lowerHud.isPanelActive()) {
                toggleHud(true);
            }
        }
    }

    private void rescheduleTimer(TimeValue time) {
        // A null time means the current time from preferences, which is how restartIdleTimer
        // measures its window.
        idleTimer = (time == null ? injector.getPreferences().getCurrentTime() : time).plus(new TimeValue(8000));
    }

    final void restartIdleTimer() {
        rescheduleTimer(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ArrayStoreException, InjectionException and ArrayIndexOutOfBoundsException from
        // measuring are swallowed, so a layout pass does not crash the view.
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (ArrayStoreException e) {
        } catch (InjectionException e) {
        } catch (ArrayIndexOutOfBoundsException e) {

        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!injector.getActivityInjector().getGame().getState().getBusy().getValue()) {
            if (pendingRestore) {
                toggleHud(true);
                return true;
            }

            restartIdleTimer();
        }

        return false;
    }

    /**
     * Lets outside code count user activity as interaction, pushing the auto-hide back 8000 ms.
     */
    public void onUserActivity() {
        restartIdleTimer();
    }
}
