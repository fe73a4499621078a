/*
 * Runs the lower game HUD: the feed, edit and knock tabs, the select, menu and exit buttons, and a
 * teaser strip, all kept in step with shared game state reached through the injector. The toggle
 * methods write the HUD state's screen mode, and onModeChanged turns mode changes made elsewhere
 * back into tab toggles. Which controls show follows the ownership of the selected aquarium. That
 * ownership is read again on temporary-visibility changes and on every update notification. A
 * TransitionController tracks the panel slide, so a toggle made during a running slide is put off
 * until that slide ends.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.aquarium.Ownership;
import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.modes.PanelVisibility;
import com.ralmeto.android.fishfarm2.modes.ScreenMode;
import com.ralmeto.android.fishfarm2.modes.VisibilityState;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.ui.animation.SlideFadeIn;
import com.ralmeto.android.fishfarm2.ui.animation.SlideFadeOut;
import com.ralmeto.android.fishfarm2.ui.animation.TransitionController;
import com.ralmeto.android.fishfarm2.ui.animation.ViewTransition;
import com.ralmeto.android.fishfarm2.ui.popup.DelayedWallpaperOption;
import com.ralmeto.android.fishfarm2.ui.reusable.ButtonBlue;
import com.ralmeto.android.fishfarm2.ui.reusable.ButtonTabBlue;
import com.ralmeto.android.fishfarm2.listener.UpdateListener;

public class GameLowerHUD extends FrameLayout implements InjectableView, UpdateListener {
	/**
	 * Null until setInjector runs; the toggle methods, onUpdate and detachObservers use it
	 * unchecked, so they need setInjector to have run first.
	 */
	InjectorBase injector;

	private ButtonBlue selectButton;
	private ButtonBlue menuButton;
	private ButtonBlue exitButton;

	private ButtonTabBlue feedTab;
	private ButtonTabBlue editTab;
	private ButtonTabBlue knockTab;

	private GameLowerHUDTeaser teaser;
	
	/**
	 * Holds the slide state (animated or animating, in or out) that togglePanel and isPanelActive
	 * read, and receives the deferred tasks through setOnInCompleted and setOnOutCompleted.
	 */
	TransitionController transitionQueue = new TransitionController();

	/**
	 * Created lazily by its getter and then reused, so removeListener in detachObservers gets the
	 * same instance that addListener received.
	 */
	private ChangeListener<ScreenMode> modeObserver;
	/**
	 * Typed on the ui.screens VisibilityState read from the popup controller, which is a different
	 * type from the imported modes VisibilityState written by the toggle methods.
	 */
	private ChangeListener<com.ralmeto.android.fishfarm2.ui.screens.VisibilityState> teaserStateObserver;

	public GameLowerHUD(Context context) {
		super(context);
		init(context);
	}

	public GameLowerHUD(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public GameLowerHUD(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Inflation comes first because findViews looks up children the layout adds, and bindListeners
	 * needs those fields to be non-null.
	 */
	private void init(Context context) {
		inflateLayout(context);
		findViews();
		bindListeners();
	}

	private void inflateLayout(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.game_lower_hud, this);
	}

	private void findViews() {		
		selectButton = (ButtonBlue) findViewById(R.id.lowerhud_buttonSelect);
		menuButton = (ButtonBlue) findViewById(R.id.lowerhud_buttonMenu);
		exitButton = (ButtonBlue) findViewById(R.id.lowerhud_buttonExit);

		feedTab = (ButtonTabBlue) findViewById(R.id.lowerhud_tabButtonFeed);
		editTab = (ButtonTabBlue) findViewById(R.id.lowerhud_tabButtonEdit);
		knockTab = (ButtonTabBlue) findViewById(R.id.lowerhud_tabButtonKnock);
		teaser = (GameLowerHUDTeaser) findViewById(R.id.lowerhud_teaser);
	}

	private void bindListeners() {
		feedTab.setOnClickListener(new GameLowerHudPanelClick(this));
		knockTab.setOnClickListener(new GameLowerHudOpenClick(this));
		editTab.setOnClickListener(new GameLowerHudCloseClick(this));

		menuButton.setOnClickListener(new GameLowerHudMenuClick(this));
		
		exitButton.setOnClickListener(new GameLowerHudToggleClick(this));
		selectButton.setOnClickListener(new GameLowerHudTankClick(this));
	}

	/**
	 * The update listeners bring the game back to its home state (the popups hidden for a visited
	 * tank come back and are closed, the HUD returns); then the own tank is selected again.
	 */
	public static void goHome(InjectorBase injector) {
		injector.getActivityInjector().getUpdateNotifier().notifyUpdate();
		new DelayedWallpaperOption().apply(injector);
	}

	/**
	 * Flips the feed tab and writes the matching mode: feed when it turns on, normal when it turns
	 * off. Whichever way it flips, it then forces the panel and HUD visibility to show and clears
	 * the other two tabs. The tab changes before the mode is written, so if onModeChanged is
	 * reached by that write, it finds the feed tab already matching and does not flip it back.
	 */
	final void toggleFeed() {
		if (feedTab.isActive()) {
			feedTab.deactivate();
			injector.getActivityInjector().getGame().getHudState().getScreenMode().setValue(ScreenMode.normal);
		} else {
			feedTab.activate();
			injector.getActivityInjector().getGame().getHudState().getScreenMode().setValue(ScreenMode.feed);
		}

		injector.getActivityInjector().getGame().getHudState().getPanelVisibility().setValue(PanelVisibility.show); 
		injector.getActivityInjector().getGame().getHudState().getVisibilityState().setValue(VisibilityState.show); 
		editTab.deactivate();
		knockTab.deactivate();
	}

	/**
	 * Same pattern as toggleFeed for the knock tab and ScreenMode.knock, clearing edit and feed.
	 */
	final void toggleKnock() {
		if (knockTab.isActive()) {
			knockTab.deactivate();
			injector.getActivityInjector().getGame().getHudState().getScreenMode().setValue(ScreenMode.normal);
		} else {
			knockTab.activate();
			injector.getActivityInjector().getGame().getHudState().getScreenMode().setValue(ScreenMode.knock);
		}

		injector.getActivityInjector().getGame().getHudState().getPanelVisibility().setValue(PanelVisibility.show); 
		injector.getActivityInjector().getGame().getHudState().getVisibilityState().setValue(VisibilityState.show); 
		editTab.deactivate();
		feedTab.deactivate();
	}

	final void toggleEdit() {
		if (editTab.isActive()) {
			editTab.deactivate();
			injector.getActivityInjector().getGame().getHudState().getScreenMode().setValue(ScreenMode.normal);
		} else {
			editTab.activate();
			injector.getActivityInjector().getGame().getHudState().getScreenMode().setValue(ScreenMode.edit);
		}

		injector.getActivityInjector().getGame().getHudState().getPanelVisibility().setValue(PanelVisibility.show);
		injector.getActivityInjector().getGame().getHudState().getVisibilityState().setValue(VisibilityState.show);
		knockTab.deactivate();
		feedTab.deactivate();
	}

	/**
	 * On hideTemporarily it shows the controls for the selected provider's ownership and puts the
	 * provider's name in the teaser. It then toggles the panel if it is animated or animating out.
	 * On showTemporarilyHidden with the panel not active, it queues GameLowerHudOwnTask as the
	 * out-completion task and then toggles. Any other state is ignored.
	 */
	final void onTeaserStateChanged(com.ralmeto.android.fishfarm2.ui.screens.VisibilityState state) {
		if (state == com.ralmeto.android.fishfarm2.ui.screens.VisibilityState.hideTemporarily) {
			Provider provider = (Provider) injector.getActivityInjector().getGame().getAquariums().getSelection().getCurrent().getValue();
			updateVisibility(provider.getValue().getOwnership());
			teaser.setText((String) provider.getValue().getName().getValue());
			
			if (isPanelActive())
				togglePanel();

		} else if (state == com.ralmeto.android.fishfarm2.ui.screens.VisibilityState.showTemporarilyHidden) {
			if (!isPanelActive()) {
				// Registered before togglePanel starts or defers the slide.
				transitionQueue.setOnOutCompleted(new GameLowerHudOwnTask(this, injector));
				togglePanel();
			}
		}
	}

	/**
	 * Each group follows only its own flag: isOwn drives the three tabs plus menu and select,
	 * isFriend the exit button, and isTeaser the teaser. An ownership with no flag set therefore
	 * hides all seven views.
	 */
	final void updateVisibility(Ownership ownership) {
		int visibilityOwn = ownership.isOwn() ? VISIBLE : GONE;
		int visibilityFriend = ownership.isFriend() ? VISIBLE : GONE;
		int visibilityUnknown = ownership.isTeaser() ? VISIBLE : GONE;

		editTab.setVisibility(visibilityOwn);
		feedTab.setVisibility(visibilityOwn);
		knockTab.setVisibility(visibilityOwn);

		menuButton.setVisibility(visibilityOwn);
		selectButton.setVisibility(visibilityOwn);

		exitButton.setVisibility(visibilityFriend);

		teaser.setVisibility(visibilityUnknown);
	}

	/**
	 * Each case toggles only when the tab does not already match, so a repeated mode leaves it
	 * alone. Example: mode edit while feed is active calls toggleEdit, which activates edit,
	 * writes edit again and clears feed and knock. normal, or any other value, turns off whichever
	 * tabs are active.
	 */
	final void onModeChanged(ScreenMode newMode) {
		switch (newMode) {

		case feed:
			if (!feedTab.isActive())
				toggleFeed();
			break;

		case edit:
			if (!editTab.isActive())
				toggleEdit();
			break;

		case knock:
			if (!knockTab.isActive())
				toggleKnock();
			break;

		case normal:
		default:
			if (editTab.isActive())
				toggleEdit();
			if (feedTab.isActive())
				toggleFeed();
			if (knockTab.isActive())
				toggleKnock();
		}
	}

	/**
	 * Hands the injector to all seven children, then attaches the observers.
	 * updateVisibility(Ownership.own) runs last, so it overrides any visibility that
	 * attachObservers applied from a hideTemporarily state.
	 */
	@Override
	public void setInjector(InjectorBase context) {
		this.injector = context;
		this.selectButton.setInjector(this.injector);
		this.menuButton.setInjector(this.injector);
		this.exitButton.setInjector(this.injector);
		this.teaser.setInjector(this.injector);
		this.feedTab.setInjector(this.injector);
		this.editTab.setInjector(this.injector);
		this.knockTab.setInjector(this.injector);

		attachObservers();
		updateVisibility(Ownership.own);
	}

	private ChangeListener<ScreenMode> getModeObserver() {
		if (modeObserver == null) {
			modeObserver = new GameLowerHudLevelListener(this, injector);
		}

		return modeObserver;
	}

	private ChangeListener<com.ralmeto.android.fishfarm2.ui.screens.VisibilityState> getTeaserStateObserver() {
		if (teaserStateObserver == null) {
			teaserStateObserver = new GameLowerHudTypeListener(this, injector);
		}

		return teaserStateObserver;
	}

	/**
	 * Does nothing while injector is null, so an attach before setInjector leaves the work to
	 * setInjector. Each source is applied once with its current value before subscribing, so the
	 * HUD starts out matching the present state.
	 */
	private void attachObservers() {
		if (injector != null) {
			onModeChanged((ScreenMode) injector.getActivityInjector().getGame().getHudState().getScreenMode().getValue());
			injector.getActivityInjector().getGame().getHudState().getScreenMode().addListener(getModeObserver());

			onTeaserStateChanged((com.ralmeto.android.fishfarm2.ui.screens.VisibilityState) injector.getActivityInjector().getPopupController().getTemporaryVisibility().getValue());
			injector.getActivityInjector().getPopupController().getTemporaryVisibility().addListener(getTeaserStateObserver());
			
			injector.getActivityInjector().getUpdateNotifier().addUpdateListener(this);
		}
	}

	private void detachObservers() {
		injector.getActivityInjector().getGame().getHudState().getScreenMode().removeListener(getModeObserver());
		injector.getActivityInjector().getPopupController().getTemporaryVisibility().removeListener(getTeaserStateObserver());
		injector.getActivityInjector().getUpdateNotifier().removeUpdateListener(this);
	}

	/**
	 * An InjectionException from the injector lookups is swallowed so the detach still completes.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		try {
			detachObservers();
		} catch (InjectionException e) {
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		attachObservers();
	}

	@Override
	public void applyLayout(Resources resources, Point size) {
		selectButton.applyLayout(resources, size);
		menuButton.applyLayout(resources, size);
		exitButton.applyLayout(resources, size);
		teaser.applyLayout(resources, size);

		feedTab.applyLayout(resources, size);
		editTab.applyLayout(resources, size);
		knockTab.applyLayout(resources, size);
	}

	// Starts the slide animation, or queues the toggle while one is still running.
	public void togglePanel() {
		// Animated in starts slideInPanel and animated out starts slideOutPanel. Animating in
		// defers GameLowerHudRefreshTask, and animating out defers GameLowerHudUpdateTask. If none
		// of the four holds, nothing happens.
		if (transitionQueue.isAnimatedIn()) {
			slideInPanel();
		} else if (transitionQueue.isAnimatedOut()) {
			slideOutPanel();
		} else if (transitionQueue.isAnimatingIn()) {
			transitionQueue.setOnInCompleted(new GameLowerHudRefreshTask(this, injector));
		} else if (transitionQueue.isAnimatingOut()) {
			transitionQueue.setOnOutCompleted(new GameLowerHudUpdateTask(this, injector));
		}
	}

	/**
	 * Marks the controller as animating out and runs a SlideFadeOut built from the current height,
	 * passing GameLowerHudHideTask to animate.
	 */
	final void slideInPanel() {
		ViewTransition transition = new SlideFadeOut(0, 0, 0, getHeight(), 300);
		transitionQueue.startAnimatingOut();
		transition.animate(this, null, new GameLowerHudHideTask(this, injector));
	}

	/**
	 * Mirror of slideInPanel: a SlideFadeIn, the animating-in state and GameLowerHudShowTask.
	 */
	final void slideOutPanel() {
		ViewTransition transition = new SlideFadeIn(0, 0, getHeight(), 0, 300);
		transitionQueue.startAnimatingIn();
		transition.animate(this, null, new GameLowerHudShowTask(this, injector));
	}

	/**
	 * A slide out still in progress already counts as active.
	 */
	public boolean isPanelActive() {
		return transitionQueue.isAnimatedOut() || transitionQueue.isAnimatingOut();
	}

	public void setGrayOut(boolean grayOut) {

	}

	/**
	 * Registered with the update notifier in attachObservers, so goHome's notifyUpdate reaches
	 * this method; it uses the same Provider cast as onTeaserStateChanged.
	 */
	@Override
	public void onUpdate() {
		updateVisibility(((Provider) injector.getActivityInjector().getGame().getAquariums().getSelection().getCurrent().getValue()).getValue().getOwnership());
	}
}
