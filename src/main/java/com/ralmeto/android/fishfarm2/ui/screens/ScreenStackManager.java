/*
 * Keeps the stack of open popups in an observable subject, next to an observable visibility state
 * used for temporary hiding. push opens a popup type and stacks its view with its params and a
 * wrapped listener. It does so only in normal game mode, with the required and forbidden types
 * checked against the top entry and no blocking dialog showing. Closing always goes through a
 * popup view's own goBack. initialize must run first so the manager gets update notifications, and
 * each update then closes every open popup.
 */
package com.ralmeto.android.fishfarm2.ui.screens;

import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.listener.UpdateListener;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.observable.ObservableValue;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.modes.FishKind;
import com.ralmeto.android.fishfarm2.ui.MainScreen;
import com.ralmeto.android.fishfarm2.ui.popup.TankSelectController;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupView;

import java.util.EmptyStackException;
import java.util.Stack;

public class ScreenStackManager implements UpdateListener, Lifecycle {
	/**
	 * One Stack instance is mutated in place and then handed back through setValue; getStack and
	 * its aliases expose that same instance.
	 */
	private ObservableSubject<Stack<ScreenEntry>> stackState = new ObservableSubject<Stack<ScreenEntry>>(new Stack<ScreenEntry>());
	private ObservableSubject<VisibilityState> visibilityState = new ObservableSubject<VisibilityState>(VisibilityState.none);
	private ObservableSubject<Boolean> enabledState = new ObservableSubject<Boolean>(true);

	/**
	 * Set on the first processCacheItems pass, so the cache fill happens at most once per manager.
	 */
	private boolean tutorialShown = false;
	private TankSelectController tankScreen;

	private InjectorBase game;

	public ScreenStackManager(InjectorBase game)
	{
		this.game=game;
	}
	
	private void registerListener()
	{
		this.game.getActivityInjector().getUpdateNotifier().addUpdateListener(this);
	}

	@Override
	public void initialize() {
		registerListener();
	}
	
	/**
	 * Drops the listeners of all three subjects but keeps the stack contents and the
	 * update-notifier registration made in initialize.
	 */
	@Override
	public void reset()
	{
		stackState.clearListeners();
		visibilityState.clearListeners();
		enabledState.clearListeners();
	}

	@Override
	public void suspend() {
	}

	@Override
	public void reload() {
	}

	/**
	 * Runs only once, and only while the main screen is in the game state. Each cacheable type not
	 * already open is opened with its own params and handed to cacheScreen, without being pushed
	 * onto the stack. The flag is set before the loop, so a failure partway through is never
	 * retried.
	 */
	public void processCacheItems() {
		if (!tutorialShown && this.game.getMainScreenHolder().getActivityHolder().getActivity().getMainScreen().getScreenState() == MainScreen.ScreenState.game) {
			tutorialShown = true;
			for (ScreenType itemType : ScreenType.ITEMSTOLEAVEINCACHE) {
				if (!itemType.isOpen(game))
				{
					PopupView screen = itemType.open(game, itemType.createParams(game)); 
					itemType.cacheScreen(game, screen);
				}
			}
		}
	}

	public ObservableSubject<Stack<ScreenEntry>> getStack() {
		return stackState;
	}
	

	public ObservableValue<VisibilityState> getVisibilityState() {
		return visibilityState;
	}

	/**
	 * getPopupStack, getScreenStack and getStackHolder all return the same subject as getStack.
	 */
	public ObservableSubject<Stack<ScreenEntry>> getPopupStack() {
		return getStack();
	}

	public ObservableSubject<Stack<ScreenEntry>> getScreenStack() {
		return getStack();
	}

	public ObservableSubject<Stack<ScreenEntry>> getStackHolder() {
		return getStack();
	}

	/**
	 * getVisibility, getHudVisibility and getTemporaryVisibility all return the same subject as
	 * getVisibilityState.
	 */
	public ObservableValue<VisibilityState> getVisibility() {
		return getVisibilityState();
	}

	public ObservableValue<VisibilityState> getHudVisibility() {
		return getVisibilityState();
	}

	public ObservableValue<VisibilityState> getTemporaryVisibility() {
		return getVisibilityState();
	}

	/**
	 * True when no popup is on the given stack.
	 */
	public boolean hasNoPopup(Stack<ScreenEntry> stack) {
		return stack.isEmpty();
	}

	public boolean matchesStack(Stack<ScreenEntry> stack) {
		return hasNoPopup(stack);
	}

	public void push(ScreenType type, EmptyItem params, PopupCallback listener, ScreenType required, ScreenType forbidden) {
		// Any game mode other than normal silently ignores the push.
		if (this.game.getActivityInjector().getGame().getWorld().getGameMode().getValue() != FishKind.normal) return;
		
		PopupCallback forwardingListener = new ForwardingListener(this, listener);
		Stack<ScreenEntry> stack = getStack().getValue();
		// The required type must be on top, so an empty stack rejects the push. For example,
		// required editcreature with nothing open returns without opening anything.
		if (required != null && (stack.isEmpty() || stack.peek().getScreen().getType() != required)) return;
		// A forbidden type blocks only when it is on top; an empty stack passes this check.
		if (forbidden != null && !stack.isEmpty() && stack.peek().getScreen().getType() == forbidden) return;

		if (this.game.getActivityInjector().getDialogs().isBlocking()) return;
		stack.push(new ScreenEntry(type.open(game, params), params, forwardingListener));
		getStack().setValue(stack);
		this.game.getActivityInjector().getMainView().onPopupOpened();

		// A new delayed task is posted for every successful push, even when an earlier one is
		// still pending.
		this.game.getActivityInjector().getScheduler().postDelayed(new DelayedShowCallback(this, game), 400L);
	}

	/**
	 * This method and each one below it down to pushScreen call push with unchanged arguments.
	 */
	public void open(ScreenType type, EmptyItem params, PopupCallback listener, ScreenType required, ScreenType forbidden) {
		push(type, params, listener, required, forbidden);
	}

	public void openPopup(ScreenType type, EmptyItem params, PopupCallback listener, ScreenType required, ScreenType forbidden) {
		push(type, params, listener, required, forbidden);
	}

	public void showPopup(ScreenType type, EmptyItem params, PopupCallback listener, ScreenType required, ScreenType forbidden) {
		push(type, params, listener, required, forbidden);
	}

	public void openScreen(ScreenType type, EmptyItem params, PopupCallback listener, ScreenType required, ScreenType forbidden) {
		push(type, params, listener, required, forbidden);
	}

	public void showScreen(ScreenType type, EmptyItem params, PopupCallback listener, ScreenType required, ScreenType forbidden) {
		push(type, params, listener, required, forbidden);
	}

	public void show(ScreenType type, EmptyItem params, PopupCallback listener, ScreenType required, ScreenType forbidden) {
		push(type, params, listener, required, forbidden);
	}

	public void navigate(ScreenType type, EmptyItem params, PopupCallback listener, ScreenType required, ScreenType forbidden) {
		push(type, params, listener, required, forbidden);
	}

	public void pushScreen(ScreenType type, EmptyItem params, PopupCallback listener, ScreenType required, ScreenType forbidden) {
		push(type, params, listener, required, forbidden);
	}

	/**
	 * The actions of the tank list's row buttons.
	 */
	public TankSelectController getTankScreen() {
		// Created on first use and reused afterwards.
		if (tankScreen == null) {
			tankScreen = new TankSelectController(game);
		}
		return tankScreen;
	}

	/**
	 * True unless a popup on the given stack covers the whole screen.
	 */
	public boolean allowsGameplay(Stack<ScreenEntry> stack) {
		// Any entry whose view reports canRestore makes this false, not only the top entry.
		for (ScreenEntry popup : stack) {
			if (popup.getScreen().canRestore()) return false;
		}
		return true;
	}

	public void hideTemporarily() {
		visibilityState.setValue(VisibilityState.hideTemporarily);
	}
	
	public void showTemporarilyHidden() {
		visibilityState.setValue(VisibilityState.showTemporarilyHidden);
	}
	
	/**
	 * Closes every popup without first marking the views hidden, unlike the update path.
	 */
	public void closeAll() {
		clearStack(false);
	}

	/**
	 * Closes the top popup, if there is one, as its own back action does.
	 */
	public void closeCurrent() {
		ScreenEntry top = getTop();
		if (top != null) top.getScreen().goBack();
	}

	/**
	 * Closes the top popup; with refreshBeneath the task then runs for the popup left on top, if
	 * any.
	 */
	public void closeTop(boolean refreshBeneath, Task refreshTask) {
		closeCurrent();
		if (refreshBeneath && refreshTask != null && !getStack().getValue().isEmpty()) refreshTask.run();
	}

	/**
	 * Closes from the top down. The loop depends on each goBack taking its own entry off this
	 * stack, since nothing here pops it.
	 */
	protected void clearStack(boolean markHidden) {
		Stack<ScreenEntry> stack = getStack().getValue();
		while (!stack.empty()) {
			PopupView<?> view = stack.peek().getScreen();
			if (markHidden) view.markHidden();
			stack.peek().getScreen().goBack();
		}
	}

	public ScreenEntry getTop() {
		// An empty stack gives null rather than an exception.
		if (stackState.getValue().size() > 0)
		{
			try
			{
				return stackState.getValue().peek();
			}
			catch (EmptyStackException ex)
			{
			}
			
		}
		
		return null;
	}

	public ScreenEntry getTopEntry() {
		return getTop();
	}

	/**
	 * The back key: the back-press handler closes the top popup, leaves a visited tank or asks to
	 * exit. True when the activity may handle the key itself.
	 */
	public boolean navigateBack() {
		return this.game.getActivityInjector().getBackPressHandler().onBackPressed();
	}

	public ScreenEntry getPrevious() {
		// Returns the second entry from the top: with [A, B, C] this is B, and fewer than two
		// entries give null.
		if (stackState.getValue().size() > 1)
		{
			try
			{
				return stackState.getValue().get(stackState.getValue().size() - 2);
			}
			catch (EmptyStackException ex)
			{
			}
		}
		
		return null;
	}

	/**
	 * On each update, a temporary hide is first turned into showTemporarilyHidden; then every
	 * popup is marked hidden and closed.
	 */
	@Override
	public void onUpdate() {
		if (visibilityState.getValue() == VisibilityState.hideTemporarily) showTemporarilyHidden();
		clearStack(true);
	}
}
