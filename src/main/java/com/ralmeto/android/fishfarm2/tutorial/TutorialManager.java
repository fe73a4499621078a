/*
 * Drives the first-play tutorial. On each tick, update checks that the tutorial is enabled and
 * that nothing blocks the farm view, refreshes the state and context, and runs the first satisfied
 * ConditionalAction registered for the current step. Steps move the tutorial through
 * setCurrentStep and setElapsed, and steer the arrow overlay through pointArrowAt, hideArrow and
 * behaviours that react to popup, HUD and rearrange events. initialize must run before ticks,
 * because update uses the state and context it creates, and setViews or attach must supply the
 * views before any step points the arrow. The current step and its timestamp are saved and loaded.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import android.view.View;
import android.view.ViewGroup;

import com.ralmeto.android.fishfarm2.modes.ViewMode;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.SaveData;
import com.ralmeto.android.fishfarm2.prefs.SaveWriter;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;
import com.ralmeto.android.fishfarm2.progressstate.FarmStateController;
import com.ralmeto.android.fishfarm2.progressstate.GameProgressController;
import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.listener.TickListener;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.settings.SettingItem;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.time.TimeValue;
import com.ralmeto.android.fishfarm2.ui.animation.AlphaFadeIn;
import com.ralmeto.android.fishfarm2.ui.animation.AlphaFadeOut;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenEntry;
import com.ralmeto.android.fishfarm2.ui.tutorial.TutorialArrow;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Stack;

public class TutorialManager implements SaveWriter, Lifecycle, TickListener {

	/**
	 * Step the tutorial is at; the end step disables it, and its ordinal is what gets saved.
	 */
	private StepId currentStep;
	/**
	 * Timestamp at which the current step began, handed to the context as its end time; 0 means
	 * unset, and the next tick fills it in.
	 */
	private TimeValue elapsed;
	/**
	 * Last known HUD visibility; setHudVisible compares against it so HUD events fire only on a
	 * real change.
	 */
	private boolean hudVisible;
	/**
	 * Set when the arrow is hidden without auto-show; while it is true, showArrow and hideArrow do
	 * nothing, until pointArrowAt clears it.
	 */
	private boolean dismissed;
	/**
	 * Arrow behaviours of the current step; setBehaviors refills this same set, and fireEvent
	 * walks it.
	 */
	private EnumSet<TutorialBehavior> behaviors;
	/**
	 * Actions per step in registration order, filled during initialize; the order decides which
	 * action wins when several conditions hold.
	 */
	private Hashtable<StepId, List<ConditionalAction>> stepHandlers;
	private ChangeListener<Stack<ScreenEntry>> popupListener;
	private TutorialState state;
	private TutorialContext context;
	private TutorialArrow arrow;
	/**
	 * Overlay that is faded in and out to show or hide the arrow; it is package-visible so the
	 * arrow tasks can reach it.
	 */
	ViewGroup overlay;
	/**
	 * Views whose ids the steps point at; ArrowClickListener also looks its target up here.
	 */
	ViewGroup hudContainer;
	/**
	 * HUD view id the arrow points at, or -1 when it has none.
	 */
	int targetViewId;
	/**
	 * Reused buffer for getLocationInWindow, holding x then y.
	 */
	private int[] windowLocation;

	/**
	 * Orientation of the last pointArrowAt, reused by refreshTarget.
	 */
	private boolean rotateVertical;
	private InjectorBase game;

	public TutorialManager(InjectorBase _game) {

		currentStep = StepId.start;
		elapsed = new TimeValue(0);
		hudVisible = true;
		dismissed = false;
		behaviors = EnumSet.noneOf(TutorialBehavior.class);
		stepHandlers = new Hashtable<StepId, List<ConditionalAction>>();
		popupListener = new PopupStackListener(this);
		targetViewId = -1;
		windowLocation = new int[2];
		game = _game;
	}

	/**
	 * Checks one tutorial advance at the given game time. It returns early when disabled, while a
	 * farm dialog is open, outside the fish farm view or while the dialog queue shows something.
	 * The step stamp is left untouched then, so that time still counts toward the step's timed
	 * conditions.
	 */
	public void update(TimeValue time) {

		if (isDisabled()) {
			return;
		}

		GameProgressController progressController = game.getActivityInjector().getProgressController();
		FarmStateController farmStateController = progressController.getPrimaryState();
		if (farmStateController.getDialogOpen().getValue() || farmStateController.getFarmMode().getValue() != ViewMode.fishFarm)
			return;

		if (game.getActivityInjector().getDialogs().isOpen())
			return;

		// A zero stamp, from a fresh start or nothing saved, starts the step's clock at this tick.
		if (elapsed.getMillis() == 0) {
			elapsed.copyFrom(time);
		}

		state.refresh(hudVisible);
		// The context carries this tick's time as start and the step stamp as end, so conditions
		// subtract them: a tick at 12000 ms with the step stamped at 8000 ms gives 4000 ms, not
		// yet past a 5000 ms threshold.
		context.set(currentStep, time, elapsed);
		tryAdvance(time);
	}

	/**
	 * Restarts the current step's clock at the preferences' current time.
	 */
	public void resetTimer() {
		elapsed.copyFrom(game.getPreferences().getCurrentTime());
	}

	/**
	 * Disabled when the tutorial setting is off, when the decoded counter value exceeds 1, or once
	 * the end step is reached; update then does nothing.
	 */
	public boolean isDisabled() {
		GameProgressController progress = game.getActivityInjector().getProgressController();

		if (!(Boolean) progress.getGameState().getSettings().getSetting(SettingItem.tutorialActivated).getValue()) {
			return true;
		}

		if (progress.getGameState().getCounters().getValue().decode() > 1) {
			return true;
		}

		return currentStep == StepId.end;
	}

	@Override
	public void initialize() {
		startSteps();
		state = new TutorialState(game);
		context = new TutorialContext();
		registerPopupListener();
	}

	/**
	 * Steps the tutorial on each farm tick (ListenerHub.refresh), at the current game time.
	 */
	@Override
	public void onTick() {
		update(game.getPreferences().getCurrentTime());
	}

	@Override
	public void reset() {
	}

	@Override
	public void suspend() {
	}

	@Override
	public void reload() {
	}

	@Override
	public void save(PersistentStore store, Object... args) {
		// The step is stored by ordinal, so reordering StepId values changes what existing saves
		// load as.
		store.putLong(SaveData.tutorialLtKey(game), elapsed.getMillis());
		store.putInt(SaveData.tutorialCsKey(game), currentStep.ordinal());
	}

	@Override
	public void load(ValueStore store, Object... args) {
		// A missing key gives a 0 stamp, which the next update replaces with the tick time, and
		// the start step.
		elapsed = new TimeValue(store.getLong(SaveData.tutorialLtKey(game), 0));
		currentStep = StepId.values()[store.getInt(SaveData.tutorialCsKey(game), StepId.start.ordinal())];
	}

	public void setViews(ViewGroup overlay, ViewGroup hudContainer, TutorialArrow arrow) {
		this.overlay = overlay;
		this.hudContainer = hudContainer;
		this.arrow = arrow;
	}

	/**
	 * GameScreen's name for setViews. From then on the tutorial steps on each tick.
	 */
	public void attach(ViewGroup overlay, ViewGroup hudContainer, TutorialArrow arrow) {
		setViews(overlay, hudContainer, arrow);
		game.getActivityInjector().getLifecycleEvents().addTickListener(this);
	}

	/**
	 * Shows a tutorial text through the dialog queue; onClose runs when the player closes it.
	 */
	public void showTutorialText(int textId, Task onClose) {
		game.getActivityInjector().getDialogs().showTutorial(textId, onClose);
	}

	public boolean isHudVisible() {
		return hudVisible;
	}

	/**
	 * Fires hudHidden or hudShown only on an actual change, before storing the new value.
	 */
	public void setHudVisible(boolean visible) {
		if (hudVisible && !visible)
			fireEvent(TutorialEvent.hudHidden);
		else if (!hudVisible && visible) {
			fireEvent(TutorialEvent.hudShown);
		}

		hudVisible = visible;
	}

	private void registerPopupListener() {
		game.getActivityInjector().getScreens().getScreenStack().addListener(popupListener);
	}

	public void onRearrange() {
		fireEvent(TutorialEvent.rearrange);
	}

	/**
	 * Hands the event to every behaviour of the current step; with no behaviours set, the event is
	 * dropped.
	 */
	void fireEvent(TutorialEvent event) {
		for (TutorialBehavior behavior : behaviors) {
			behavior.handleEvent(game, event);
		}
	}

	/**
	 * Replaces, rather than extends, the current behaviour set, keeping the same set instance.
	 */
	protected void setBehaviors(EnumSet<TutorialBehavior> _behaviors) {
		behaviors.clear();
		behaviors.addAll(_behaviors);
	}

	/**
	 * Files the binding's action under each of its steps, creating lists as needed. One binding
	 * may serve several steps, and repeated registrations for a step queue up in order.
	 */
	protected void registerSteps(TutorialStepBinding steps) {
		for (StepId stepId : steps.getSteps()) {
			List<ConditionalAction> list = stepHandlers.get(stepId);
			if (list == null) {
				list = new ArrayList<ConditionalAction>();
				stepHandlers.put(stepId, list);
			}

			list.add(steps.handler);
		}
	}

	protected void setCurrentStep(StepId step) {
		currentStep = step;
	}

	/**
	 * Re-points the arrow at the last target with its last orientation; after a dismissal the
	 * target is -1 and nothing happens.
	 */
	protected void refreshTarget() {
		if (targetViewId != -1)
			pointArrowAt(targetViewId, rotateVertical);
	}

	/**
	 * Positions the arrow relative to a HUD view and shows it. If the view isn't found, nothing
	 * changes, not even the stored target.
	 */
	protected void pointArrowAt(int targetViewId, boolean vertical) {
		View targetView = hudContainer.findViewById(targetViewId);
		if (targetView != null) {
			this.targetViewId = targetViewId;
			rotateVertical = vertical;

			targetView.getLocationInWindow(windowLocation);
			int width = targetView.getWidth();
			int arrowSpan = arrow.getWidthArrow();
			int arrowBand = arrow.getWidthArrow();
			int height = targetView.getHeight();

			// Centres the arrow horizontally: a 100 px view with a 40 px arrow gives tx 30, before
			// the view's window x is added.
			int tx = (width - arrowSpan) / 2;
			int ty;

			// Vertical arrows sit below the view's middle by the animation amount; others sit
			// above it by that amount plus the arrow's width, used as its band.
			if (vertical) {
				ty = (height / 2) + arrow.getAnimationAmount();
			} else {
				ty = (height / 2) - arrow.getAnimationAmount() - arrowBand;
			}

			ViewUtils.setMargins(arrow, tx + windowLocation[0], ty + (windowLocation[1]), Integer.MIN_VALUE, Integer.MIN_VALUE);
			arrow.setRotateVertical(vertical);
			// Clearing dismissed first lets showArrow fade the overlay in even after an earlier
			// dismissal.
			dismissed = false;
			showArrow();
			// A fresh click listener forwards arrow taps to the current target view.
			arrow.setOnClickListener(new ArrowClickListener(this));
		}
	}

	/**
	 * Fades the overlay out unless it is already dismissed. With allowAutoShow the target is kept
	 * for refreshTarget, and repeated calls each start a fade. Without it the arrow stays
	 * dismissed and untargeted until the next pointArrowAt.
	 */
	protected void hideArrow(boolean allowAutoShow) {
		if (!dismissed) {
			new AlphaFadeOut(300).animate(overlay, null, new HideArrowTask(this, game));

			if (!allowAutoShow) {
				dismissed = true;
				targetViewId = -1;
			}
		}
	}

	/**
	 * Fades the overlay in unless the arrow was dismissed; ShowArrowTask makes it visible.
	 */
	protected void showArrow() {
		if (!dismissed) {
			new AlphaFadeIn(300).animate(overlay, null, new ShowArrowTask(this, game));
		}
	}

	/**
	 * Tries the current step's actions in registration order and stops after the first whose
	 * condition holds, so at most one action applies per tick; a step with no list does nothing.
	 */
	private void tryAdvance(TimeValue time) {
		List<ConditionalAction> list = stepHandlers.get(currentStep);
		if (list != null) {
			int n = list.size();
			int i = 0;
			while (i < n) {
				if (!list.get(i).runIfSatisfied(state, context)) {
					++i;
					continue;
				}

				break;
			}
			return;
		}
	}

	/**
	 * Restamps the current step's start; steps pair it with setCurrentStep so the new step's timed
	 * conditions count from this time.
	 */
	protected void setElapsed(TimeValue time) {
		elapsed.copyFrom(time);
	}

	/**
	 * The registry registers into the manager fetched from the game state, which must be this
	 * instance for the steps to land in stepHandlers.
	 */
	private void startSteps() {
		TutorialStepRegistry registry = new TutorialStepRegistry(game);
		registry.buildSteps();
	}
}
