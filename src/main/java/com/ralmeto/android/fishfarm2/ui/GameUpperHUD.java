/*
 * Drives the game's top HUD by switching among a status panel, an actions/edit deco panel and a
 * popup state. It inflates its layout, hands the injector to its child views, and listens to three
 * observables: the upper HUD mode, the screen manager's popup stack and the HUD visibility.
 * applyMode sets visibilities and finishes the transition controllers at once, while onModeChanged
 * starts slide and fade animations through the refresh and sync helpers, or queues a completion
 * task when a transition is still running. The opener views' visibilities are saved when they are
 * hidden for a popup and restored when a non-popup mode returns, guarded by hiddenForPopup.
 * toggleOpener calls expandHud or collapseHud only when openerState is fully in or fully out.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.aquarium.Ownership;
import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.modes.PanelKind;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.animation.AlphaFadeIn;
import com.ralmeto.android.fishfarm2.ui.animation.AlphaFadeOut;
import com.ralmeto.android.fishfarm2.ui.animation.AlphaTransition;
import com.ralmeto.android.fishfarm2.ui.animation.SlideFadeIn;
import com.ralmeto.android.fishfarm2.ui.animation.SlideFadeOut;
import com.ralmeto.android.fishfarm2.ui.animation.SlideTransition;
import com.ralmeto.android.fishfarm2.ui.animation.TransitionController;
import com.ralmeto.android.fishfarm2.ui.animation.ViewTransition;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.reusable.ScaleAwareImageView;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenEntry;
import com.ralmeto.android.fishfarm2.ui.screens.VisibilityState;

import java.util.Stack;

public class GameUpperHUD extends FrameLayout implements InjectableView {
	InjectorBase injector;

	/**
	 * Each controller tracks whether its part is in, out or moving between them. The mode and
	 * toggle methods read these states to decide whether to animate now, defer through a
	 * completion task, or do nothing.
	 */
	TransitionController openerState = new TransitionController();
	TransitionController actionsState = new TransitionController();
	TransitionController statusState = new TransitionController();

	ScaleAwareImageView openerCenter;
	ScaleAwareImageView openerBorder;
	GameLeftHud leftHud;
	GameRightHud rightHud;

	private GameUpperStatus status;
	private UpperActionsEditDeco actionsEditDeco;
	private ViewGroup statusActionsDeco;
	private GameUpperHUDSpecialTank specialTank;

	Task openerAction;

	/**
	 * Created lazily and then kept, so addListener and removeListener receive the same instance. A
	 * fresh instance on each call would leave the old listener registered.
	 */
	private ChangeListener<PanelKind> statusProperty;
	private ChangeListener<Stack<ScreenEntry>> popupStackProperty;
	private ChangeListener<VisibilityState> hudStateProperty;

	// opener visibilities saved while the opener is hidden for a popup
	private boolean hiddenForPopup;
	/**
	 * Read only after hideOpener or hideOpenerInstant has stored them. The show methods restore
	 * just the views whose saved value was VISIBLE.
	 */
	private int savedOpenerCenterVisibility;
	private int savedOpenerBorderVisibility;

	public GameUpperHUD(Context context) {
		super(context);
		init(context);
	}

	public GameUpperHUD(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public GameUpperHUD(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Order matters: findViews needs the inflated children, and setClickListeners needs the found
	 * views.
	 */
	private void init(Context context) {
		inflateLayout(context);
		findViews();
		setClickListeners();

		// The border opener starts hidden. Because hideOpener saves this INVISIBLE state, a popup
		// cycle leaves the border hidden rather than revealing it.
		openerBorder.setVisibility(View.INVISIBLE);

		// A FrameLayout skips onDraw by default. Without this call, the one-time initial layout in
		// onDraw would never run.
		setWillNotDraw(false);
	}

	private void inflateLayout(Context context) {
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.game_upper_hud, this);
	}

	private void findViews() {
		openerCenter = (ScaleAwareImageView) findViewById(R.id.upperhud_openerCenter);
		openerBorder = (ScaleAwareImageView) findViewById(R.id.upperhud_openerBorder);
		status = (GameUpperStatus) findViewById(R.id.upperhud_status);
		leftHud = (GameLeftHud) findViewById(R.id.upperhud_leftHud);
		actionsEditDeco = (UpperActionsEditDeco) findViewById(R.id.upperhud_actionsEditDeco);
		statusActionsDeco = (ViewGroup) findViewById(R.id.upperhud_status_actionsdeco);
		specialTank = (GameUpperHUDSpecialTank) findViewById(R.id.upperhud_friendstank);
		rightHud = (GameRightHud) findViewById(R.id.upperhud_rightHud);
	}

	private void setClickListeners() {
		openerCenter.setOnClickListener(new HudButtonClickListener(this));
		openerBorder.setOnClickListener(new HudButtonClickListener2(this));
	}

	@Override
	public void setInjector(InjectorBase injector) {
		// The field must be stored first, because bindState and applyLayoutMargins both read it.
		this.injector = injector;

		openerCenter.setInjector(injector);
		openerBorder.setInjector(injector);
		status.setInjector(injector);
		leftHud.setInjector(injector);
		actionsEditDeco.setInjector(injector);
		specialTank.setInjector(injector);
		rightHud.setInjector(injector);

		bindState();

		applyLayoutMargins();
	}

	/**
	 * Does nothing while no injector is set, for example when the view is attached before
	 * setInjector. Each source is read once and then subscribed to. The steps run in order: the
	 * current mode is applied with force, then a non-empty popup stack overrides it with popup
	 * mode, then the HUD visibility can override both.
	 */
	private void bindState() {
		if (injector != null) {
			applyMode(injector.getActivityInjector().getGame().getUiState().getUpperHudMode().getValue(), true);
			injector.getActivityInjector().getGame().getUiState().getUpperHudMode().addListener(getStatusProperty());

			if (!injector.getActivityInjector().getScreenManager().getPopupStack().getValue().empty())
				applyMode(PanelKind.popup, true);
			injector.getActivityInjector().getScreenManager().getPopupStack().addListener(getPopupStackProperty());

			updateForPopupState(injector.getActivityInjector().getScreenManager().getHudVisibility().getValue());
			injector.getActivityInjector().getScreenManager().getHudVisibility().addListener(getHudStateProperty());
		}
	}

	/**
	 * Removes the cached listener instances. It throws when injector is still null, which
	 * onDetachedFromWindow absorbs.
	 */
	private void unbindState() {
		injector.getActivityInjector().getGame().getUiState().getUpperHudMode().removeListener(getStatusProperty());
		injector.getActivityInjector().getScreenManager().getPopupStack().removeListener(getPopupStackProperty());
		injector.getActivityInjector().getScreenManager().getHudVisibility().removeListener(getHudStateProperty());
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// Any Throwable from unbinding is ignored, so a detach before injection does not fail.
		try {
			unbindState();
		} catch (Throwable t) {
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		bindState();
	}

	/**
	 * For hideTemporarily, the current aquarium's provider decides whether the special tank box
	 * shows and which mode applies, and its name fills the box. For showTemporarilyHidden, it
	 * resets to the own-tank case. Any other state changes nothing.
	 */
	final void updateForPopupState(VisibilityState visibility) {
		if (visibility == VisibilityState.hideTemporarily) {
			Provider n = injector.getActivityInjector().getGame().getAquariums().getCurrent().getProvider().getValue();
			applyTankVisibility(n.getValue().getOwnership());
			specialTank.setText(n.getValue().getName().getValue());
		} else if (visibility == VisibilityState.showTemporarilyHidden) {
			applyTankVisibility(Ownership.own);
		}
	}

	private void applyTankVisibility(Ownership visibility) {
		// A social ownership shows the special tank box; any other ownership sets it GONE. A tank
		// not owned by the player forces popup mode, which hides the opener and possibly the
		// panels. A player-owned tank reapplies the stored mode without force, so the hidden panel
		// becomes GONE rather than INVISIBLE.
		int uiTankVisibility = visibility.isSocial() ? View.VISIBLE : View.GONE;
		specialTank.setVisibility(uiTankVisibility);

		if (!visibility.isPlayerOwned())
			applyMode(PanelKind.popup, true);
		else {
			applyMode(injector.getActivityInjector().getGame().getUiState().getUpperHudMode().getValue(), false);
		}
	}

	private ChangeListener<PanelKind> getStatusProperty() {
		if (statusProperty == null)
			statusProperty = new ItemStateListener(this, injector);
		return statusProperty;
	}

	private ChangeListener<Stack<ScreenEntry>> getPopupStackProperty() {
		if (popupStackProperty == null)
			popupStackProperty = new HudPopupStackListener(this, injector);
		return popupStackProperty;
	}

	private ChangeListener<VisibilityState> getHudStateProperty() {
		if (hudStateProperty == null)
			hudStateProperty = new HudSelectionListener(this, injector);
		return hudStateProperty;
	}

	/**
	 * Starts true and is set back to true by applyLayout. onDraw consumes it once to size the
	 * panel container and reapply state.
	 */
	protected boolean needsInitialLayout = true;

	/**
	 * Switches panels instantly, without animation. force picks INVISIBLE, which keeps the layout
	 * space, over GONE for the panel being hidden. The panel being shown is VISIBLE only while the
	 * opener is in or coming in. Example: actionsdeco with force true and the opener fully out
	 * gives status INVISIBLE and actionsEditDeco INVISIBLE, with statusState finished out and
	 * actionsState finished in.
	 */
	final void applyMode(PanelKind mode, boolean force) {
		if (mode == PanelKind.status) {
			actionsEditDeco.setVisibility(force ? View.INVISIBLE : View.GONE);
			if (openerState.isAnimatedIn() || openerState.isAnimatingIn()) {
				status.setVisibility(View.VISIBLE);
			} else {
				status.setVisibility(View.INVISIBLE);
			}
			statusState.finishAnimatedIn();
			actionsState.finishAnimatedOut();

			showOpenerInstant();
		} else if (mode == PanelKind.actionsdeco) {
			status.setVisibility(force ? View.INVISIBLE : View.GONE);
			if (openerState.isAnimatedIn() || openerState.isAnimatingIn()) {
				actionsEditDeco.setVisibility(View.VISIBLE);
			} else {
				actionsEditDeco.setVisibility(View.INVISIBLE);
			}
			statusState.finishAnimatedOut();
			actionsState.finishAnimatedIn();

			showOpenerInstant();
		} else if (mode == PanelKind.popup) {
			// The panels are hidden only if the top popup screen asks for it. With an empty stack
			// only the opener is hidden. The opener is hidden in every popup case.
			Stack<ScreenEntry> s = injector.getActivityInjector().getScreenManager().getPopupStack().getValue();
			if (!s.isEmpty()) {
				if (s.peek().getScreen().hidesUpperHud()) {
					status.setVisibility(force ? View.INVISIBLE : View.GONE);
					actionsEditDeco.setVisibility(force ? View.INVISIBLE : View.GONE);
					statusState.finishAnimatedOut();
					actionsState.finishAnimatedOut();
				}
			}

			hideOpenerInstant();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Skipped in the layout editor, where no injector exists. The first real draw sets the
		// container's minimum height to the taller panel, so switching panels keeps its height.
		// For example, status at 40 px and actions at 56 px give 56. It then repeats bindState's
		// three steps without force.
		if (!isInEditMode())
			if (needsInitialLayout) {
				needsInitialLayout = false;
				int height = Math.max(status.getHeight(), actionsEditDeco.getHeight());
				statusActionsDeco.setMinimumHeight(height);
				applyMode(injector.getActivityInjector().getGame().getUiState().getUpperHudMode().getValue(), false);

				updateForPopupState(injector.getActivityInjector().getScreenManager().getHudVisibility().getValue());

				if (!injector.getActivityInjector().getScreenManager().getPopupStack().getValue().empty())
					applyMode(PanelKind.popup, false);
			}
		super.onDraw(canvas);
	}

	/**
	 * Brings the status panel in. If it is fully out, it slides in now. If it is still leaving, a
	 * task is queued for when the out transition completes. In any other state, the pending
	 * in-completion task is cleared.
	 */
	private void refreshStatus() {
		if (statusState.isAnimatedOut()) {
			showStatus();
		} else if (statusState.isAnimatingOut()) {
			statusState.setOnOutCompleted(new HudRefreshTask2(this, injector));
		} else {
			statusState.setOnInCompleted(null);
		}
	}

	/**
	 * Moves the actions panel away. If it is fully in, it slides out now. If it is still arriving,
	 * a task is queued on in-completion. If it is already out or leaving, nothing happens.
	 */
	private void refreshActions() {
		if (actionsState.isAnimatedIn()) {
			hideActions();
		} else if (actionsState.isAnimatingIn()) {
			actionsState.setOnInCompleted(new HudRedrawTask(this, injector));
		}
	}

	/**
	 * Mirrors refreshStatus for the actions panel: it slides in now, waits for an out transition
	 * to end, or clears the in-completion task.
	 */
	private void syncActions() {
		if (actionsState.isAnimatedOut()) {
			showActions();
		} else if (actionsState.isAnimatingOut()) {
			actionsState.setOnOutCompleted(new HudResetTask(this, injector));
		} else {
			actionsState.setOnInCompleted(null);
		}
	}

	/**
	 * Mirrors refreshActions for the status panel: it slides out now when fully in, or queues a
	 * task while it is arriving.
	 */
	private void syncStatus() {
		if (statusState.isAnimatedIn()) {
			hideStatus();
		} else if (statusState.isAnimatingIn()) {
			statusState.setOnInCompleted(new HudMenuTask(this, injector));
		}
	}

	/**
	 * Animated counterpart of applyMode. While the opener is in or coming in, status mode brings
	 * status in and actions out, actionsdeco does the reverse, and popup takes both out. Otherwise
	 * the mode is applied instantly with force. The opener then fades in for the two panel modes
	 * and fades out for popup.
	 */
	final void onModeChanged(PanelKind mode) {
		if (mode == PanelKind.status) {
			if (openerState.isAnimatingIn() || openerState.isAnimatedIn()) {
				refreshStatus();
				refreshActions();
			} else {
				// Reads the stored upper HUD mode, not the mode argument.
				applyMode(injector.getActivityInjector().getGame().getUiState().getUpperHudMode().getValue(), true);
			}

			showOpener();
		} else if (mode == PanelKind.actionsdeco) {
			if (openerState.isAnimatingIn() || openerState.isAnimatedIn()) {
				syncActions();
				syncStatus();
			} else {
				applyMode(injector.getActivityInjector().getGame().getUiState().getUpperHudMode().getValue(), true);
			}

			showOpener();
		} else if (mode == PanelKind.popup) {
			if (openerState.isAnimatingIn() || openerState.isAnimatedIn()) {
				refreshActions();
				syncStatus();
			} else {
				applyMode(injector.getActivityInjector().getGame().getUiState().getUpperHudMode().getValue(), true);
			}

			hideOpener();
		}
	}

	/**
	 * Slides the status panel between its place and one panel height above it while fading it out,
	 * over 200 ms. The controller is marked first, so state checks made during the animation see
	 * it as leaving.
	 */
	final void hideStatus() {
		ViewTransition t = new SlideFadeOut(0, 0, 0, -status.getHeight(),
				200);
		statusState.startAnimatingOut();
		t.animate(status, new HudLeftPanelShowTask(this, injector),
				new HudLeftPanelToggleTask(this, injector));
	}

	/**
	 * Reverse of hideStatus: the panel starts one height above its place and slides down while
	 * fading in.
	 */
	final void showStatus() {
		ViewTransition t = new SlideFadeIn(0, 0, -status.getHeight(), 0,
				200);
		statusState.startAnimatingIn();
		t.animate(status, new HudLeftPanelHideTask(this, injector),
				new HudLeftPanelSwitchTask(this, injector));
	}

	/**
	 * Same slide-and-fade out as hideStatus, applied to the actions panel and its controller.
	 */
	final void hideActions() {
		ViewTransition t = new SlideFadeOut(0, 0, 0, -actionsEditDeco.getHeight(),
				200);
		actionsState.startAnimatingOut();
		t.animate(actionsEditDeco, new HudRightPanelShowTask(this, injector),
				new HudRightPanelToggleTask(this, injector));
	}

	/**
	 * Same slide-and-fade in as showStatus, applied to the actions panel.
	 */
	final void showActions() {
		ViewTransition t = new SlideFadeIn(0, 0, -actionsEditDeco.getHeight(), 0,
				200);
		actionsState.startAnimatingIn();
		t.animate(actionsEditDeco, new HudRightPanelHideTask(this, injector),
				new HudRightPanelSwitchTask(this, injector));
	}

	/**
	 * Acts only after a hide for a popup. It fades in, over 300 ms, only the views that were
	 * VISIBLE when hidden, reusing one fade instance for both.
	 */
	private void showOpener() {
		if (hiddenForPopup) {
			hiddenForPopup = false;
			AlphaTransition p = new AlphaFadeIn(300);
			if (savedOpenerCenterVisibility == View.VISIBLE)
				p.animate(openerCenter, null, null);
			if (savedOpenerBorderVisibility == View.VISIBLE)
				p.animate(openerBorder, null, null);
		}
	}

	/**
	 * Instant form used by applyMode. It restores the saved VISIBLE views without a fade.
	 */
	private void showOpenerInstant() {
		if (hiddenForPopup) {
			hiddenForPopup = false;

			if (savedOpenerCenterVisibility == View.VISIBLE)
				openerCenter.setVisibility(View.VISIBLE);
			if (savedOpenerBorderVisibility == View.VISIBLE)
				openerBorder.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The guard stops a second hide from overwriting the saved values with the already hidden
	 * state. Otherwise those values would read INVISIBLE and the opener would never come back.
	 * Visibilities are recorded before fading so the restore knows what to bring back.
	 */
	private void hideOpener() {
		if (!hiddenForPopup) {
			hiddenForPopup = true;

			savedOpenerCenterVisibility = openerCenter.getVisibility();
			savedOpenerBorderVisibility = openerBorder.getVisibility();

			AlphaTransition p = new AlphaFadeOut(300);
			if (savedOpenerCenterVisibility == View.VISIBLE)
				p.animate(openerCenter, null, null);
			if (savedOpenerBorderVisibility == View.VISIBLE)
				p.animate(openerBorder, null, null);
		}
	}

	/**
	 * Instant form used by applyMode for popup mode. It sets the saved VISIBLE views to INVISIBLE
	 * directly.
	 */
	private void hideOpenerInstant() {
		if (!hiddenForPopup) {
			hiddenForPopup = true;

			savedOpenerCenterVisibility = openerCenter.getVisibility();
			savedOpenerBorderVisibility = openerBorder.getVisibility();

			if (savedOpenerCenterVisibility == View.VISIBLE)
				openerCenter.setVisibility(View.INVISIBLE);
			if (savedOpenerBorderVisibility == View.VISIBLE)
				openerBorder.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void applyLayout(Resources resources, Point screenSize) {
		status.applyLayout(resources, screenSize);
		leftHud.applyLayout(resources, screenSize);
		rightHud.applyLayout(resources, screenSize);
		actionsEditDeco.applyLayout(resources, screenSize);
		openerBorder.applyLayout(resources, screenSize);
		openerCenter.applyLayout(resources, screenSize);
		specialTank.applyLayout(resources, screenSize);

		applyLayoutMargins();
		bindState();
		needsInitialLayout = true;
	}

	public void setGrayOut(boolean grayOut) {
	}

	public void setOpenerAction(Task action) {
		openerAction = action;
	}

	/**
	 * Starts an animation only from a settled state. While the opener is moving, a task is queued
	 * on the running transition's completion instead of starting a competing one.
	 */
	public void toggleOpener() {
		if (openerState.isAnimatedIn())
			expandHud();
		else if (openerState.isAnimatedOut())
			collapseHud();
		else if (openerState.isAnimatingIn())
			openerState.setOnInCompleted(new HudUpdateTask(this, injector));
		else if (openerState.isAnimatingOut())
			openerState.setOnOutCompleted(new HudRefreshTask(this, injector));
	}

	/**
	 * Fades out whichever panel is in or arriving, marking the opener as leaving; if neither is,
	 * openerState is not changed here. openerCenter slides by the left and top difference to
	 * openerBorder's position. leftHud slides left by its right edge, so right=120 moves it by
	 * −120 px, and rightHud slides right by its own width.
	 */
	final void expandHud() {
		ViewTransition t = new AlphaFadeOut(300);

		if (statusState.isAnimatedIn() || statusState.isAnimatingIn()) {
			openerState.startAnimatingOut();
			t.animate(status, new HudLeftIconShowTask(this, injector),
					new HudLeftIconToggleTask(this, injector));
		}
		if (actionsState.isAnimatedIn() || actionsState.isAnimatingIn()) {
			openerState.startAnimatingOut();
			t.animate(actionsEditDeco, new HudLeftIconShowTask2(this, injector),
					new HudLeftIconToggleTask2(this, injector));
		}

		new SlideTransition(0, openerBorder.getLeft() - openerCenter.getLeft(), 0,
				openerBorder.getTop() - openerCenter.getTop(), 300).animate(openerCenter, null,
				new HudSwapToFirstViewTask(this, injector));

		new SlideTransition(0, -leftHud.getRight(), 0, 0, 300).animate(leftHud, null, new HudHideSecondViewTask(this, injector));
		new SlideTransition(0, rightHud.getRight() - rightHud.getLeft(), 0, 0, 300).animate(rightHud, null, new HudHideThirdViewTask(this, injector));
		status.show();
	}

	/**
	 * Reverse of expandHud: it fades the active panel in and marks the opener as arriving.
	 * openerBorder slides onto openerCenter's position, and the side HUDs slide from their
	 * off-screen offsets back to zero.
	 */
	final void collapseHud() {
		ViewTransition t = new AlphaFadeIn(300);

		if (statusState.isAnimatedIn() || statusState.isAnimatingIn()) {
			openerState.startAnimatingIn();
			t.animate(status, new HudLeftIconRefreshTask(this, injector),
					new HudLeftIconSwitchTask(this, injector));
		}
		if (actionsState.isAnimatedIn() || actionsState.isAnimatingIn()) {
			openerState.startAnimatingIn();
			t.animate(actionsEditDeco, new HudLeftIconRefreshTask2(this, injector),
					new HudLeftIconSwitchTask2(this, injector));
		}

		new SlideTransition(0, openerCenter.getLeft() - openerBorder.getLeft(), 0,
				openerCenter.getTop() - openerBorder.getTop(), 300).animate(openerBorder, null,
				new HudRightIconHideTask(this, injector));

		new SlideTransition(-leftHud.getRight(), 0, 0, 0, 300).animate(leftHud, new HudShowSecondViewTask(this, injector), null);
		new SlideTransition(rightHud.getRight() - rightHud.getLeft(), 0, 0, 0, 300).animate(rightHud, new HudShowThirdViewTask(this, injector), null);
		status.hide();
	}

	/**
	 * The opener padding is one scaled value applied to all four sides. rightHud receives scaled
	 * values only for top (u) and right (v).
	 */
	private void applyLayoutMargins() {
		int v = ViewUtils.getScaledWidth(injector, R.integer.rel_spa_screen_upperhud_opener);
		ViewUtils.setPadding(openerBorder, v, v, v, v);
		ViewUtils.setPadding(openerCenter, v, v, v, v);

		v = ViewUtils.getScaledWidth(injector, R.integer.rel_spa_screen_right_video_left);
		int u = ViewUtils.getScaledWidth(injector, R.integer.rel_spa_screen_right_video_top);
		ViewUtils.setPadding(rightHud, Integer.MIN_VALUE, u, v,
				Integer.MIN_VALUE);
	}
}
