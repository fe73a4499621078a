/*
 * Keeps at most one game dialog on screen and holds further requests in a first-in, first-out
 * pending list. Each show or confirm method builds a presenter (an OK, yes/no, message,
 * text-input, wait or tutorial dialog), takes its text from UiTextFormatter, pairs it with a
 * handler, and passes it to enqueueDialog. enqueueDialog first applies the request's close policy,
 * which removes same-type or all dialogs. It then either shows the dialog at once, publishing it
 * through the shownDialogs observable, or parks it until showNextQueued pulls it off the head of
 * the list. The shownDialogs object is also the lock that guards the shown and pending state.
 * initialize must run before use, because it registers the resize, player-toggle and
 * screen-visibility observers that pause, resume, relayout and requeue the shown dialog.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Point;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.achievement.AchievementReward;
import com.ralmeto.android.fishfarm2.achievement.AchievementType;
import com.ralmeto.android.fishfarm2.achievement.Rank;
import com.ralmeto.android.fishfarm2.analytics.AnalyticsReporter;
import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.aquarium.WaterType;
import com.ralmeto.android.fishfarm2.fish.FishReadiness;
import com.ralmeto.android.fishfarm2.friends.FriendList;
import com.ralmeto.android.fishfarm2.gift.Gift;
import com.ralmeto.android.fishfarm2.googleplay.offerwall.OfferwallModule;
import com.ralmeto.android.fishfarm2.core.GameException;
import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.listener.ResizeListener;
import com.ralmeto.android.fishfarm2.af.CoinAmount;
import com.ralmeto.android.fishfarm2.af.CurrencyAmount;
import com.ralmeto.android.fishfarm2.af.Wallet;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.observable.ObservableValue;
import com.ralmeto.android.fishfarm2.offerwall.OfferwallController;
import com.ralmeto.android.fishfarm2.settings.SettingItem;
import com.ralmeto.android.fishfarm2.sound.SoundId;
import com.ralmeto.android.fishfarm2.store.ProductInfo;
import com.ralmeto.android.fishfarm2.store.PurchaseStatus;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.task.ValueTask;
import com.ralmeto.android.fishfarm2.time.TimeValue;
import com.ralmeto.android.fishfarm2.ui.LayoutApplicable;
import com.ralmeto.android.fishfarm2.ui.MainScreen;
import com.ralmeto.android.fishfarm2.ui.dialog.MessageDialog;
import com.ralmeto.android.fishfarm2.ui.dialog.OkayDialog;
import com.ralmeto.android.fishfarm2.ui.dialog.PleaseWaitDialog;
import com.ralmeto.android.fishfarm2.ui.dialog.TextInputDialog;
import com.ralmeto.android.fishfarm2.ui.dialog.YesNoDialog;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenEntry;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;
import com.ralmeto.android.fishfarm2.ui.screens.VisibilityState;
import com.ralmeto.android.fishfarm2.ui.reusable.ButtonYesNo;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;
import com.ralmeto.android.fishfarm2.ui.tutorial.TutorialDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Declared abstract, yet every method has a body here. A subclass can override getSecondButtonText
 * and createTask to give the referral-code dialog a second button and action. As a ResizeListener
 * it relayouts the shown dialog, and as a Lifecycle its reset clears every queue.
 */
public abstract class DialogQueue implements ResizeListener,LayoutApplicable,Lifecycle {
	/**
	 * One parked request: the three enqueueDialog arguments, kept unchanged so that showNextQueued
	 * can replay the call later exactly as it was first made.
	 */
	public class QueuedDialog {
		private DialogBase presenter;
		private DialogCloseMode closeMode;
		private ActionHandler listener;

		QueuedDialog(DialogBase presenter, DialogCloseMode closeMode, ActionHandler listener) {
			this.presenter = presenter;
			this.closeMode = closeMode;
			this.listener = listener;
		}

		public DialogBase getPresenter() {
			return this.presenter;
		}

		public DialogCloseMode getCloseMode() {
			return this.closeMode;
		}

		public ActionHandler getListener() {
			return this.listener;
		}

	}

	/**
	 * Pairs the presenter with the Android Dialog it built. dismissCurrent needs the Dialog to
	 * close the window, and dismissByKind needs the presenter to compare dialog types.
	 */
	public class ShownDialog {
		private DialogBase presenter;
		private Dialog dialog;

		ShownDialog(DialogBase presenter, Dialog dialog) {
			this.presenter = presenter;
			this.dialog = dialog;
		}

		public DialogBase getPresenter() {
			return this.presenter;
		}

		public Dialog getDialog() {
			return this.dialog;
		}
	}

	/**
	 * Source of the game, views, resources, settings and UI runner that every method here reaches
	 * through.
	 */
	public InjectorBase gameContext;
	/**
	 * Holds the dialog currently on screen, or null when none is showing; hasDialogShowing tests
	 * exactly this. The object is also the monitor for every synchronized block in the class, so
	 * shown and pending state change under one lock.
	 */
	ObservableSubject<ShownDialog> shownDialogs = new ObservableSubject<ShownDialog>(null);
	/**
	 * Requests waiting to be shown, in arrival order. showNextQueued takes index 0, and close
	 * policies may remove entries from anywhere in the list.
	 */
	List<QueuedDialog> pendingDialogs = new ArrayList<QueuedDialog>();
	/**
	 * The request whose dialog is being shown. enqueueDialog sets it before building the dialog,
	 * and dismissCurrent and reset clear it.
	 */
	QueuedDialog currentRequest = null;
	/**
	 * One-way latch for showGameException: once set, later exceptions are neither logged nor
	 * shown. Nothing in this class sets it back to false, including reset.
	 */
	public boolean exitShown;
	/**
	 * Scratch list reused by dismissByKind to collect matches before removing them. It is emptied
	 * at the end of each call that filled it, so it starts empty every time.
	 */
	private List<QueuedDialog> toRemove = new ArrayList<QueuedDialog>();

	/**
	 * Only stores the context. Listeners are not registered until initialize, so resize, toggle
	 * and visibility changes before that call reach this queue not at all.
	 */
	public DialogQueue(InjectorBase gameContext) {
		this.gameContext = gameContext;
	}

	@Override
	public void initialize() {
		// Registration happens here rather than in the constructor, so the game's notifiers must
		// exist by the time initialize is called.
		registerListeners();

	}

	/**
	 * Reads the observable without taking the lock, so the answer may be stale if another thread
	 * is enqueueing or dismissing at the same moment.
	 */
	public boolean hasDialogShowing() {
		return this.shownDialogs.getValue() != null;
	}

	/**
	 * Exposes the shown-dialog value so observers can follow it changing between a ShownDialog and
	 * null as dialogs open and close.
	 */
	public ObservableValue<ShownDialog> getShownDialogs() {
		return this.shownDialogs;
	}

	/**
	 * Central entry point. The close policy runs first. The request is then parked if screens are
	 * temporarily hidden or another dialog is up; otherwise it is built and published. The click
	 * sound and the dismiss listener are handled after the lock is released, and only on the path
	 * that actually showed a dialog.
	 */
	public void enqueueDialog(DialogBase presenter, DialogCloseMode closeMode, ActionHandler listener) {

		int dismissed;
		Dialog androidDialog;
		synchronized (shownDialogs) {
			QueuedDialog queued = new QueuedDialog(presenter, closeMode, listener);
			// Dismissal happens before the show-or-park decision. A CLOSE_OF_SAME_KIND request
			// therefore removes older dialogs of its type even when the new one ends up parked.
			// The returned count is used later to decide on the sound.
			dismissed = dismissWithPolicy(presenter.getType(), closeMode);

			// While screens are hidden temporarily nothing is shown. The request is appended to
			// the back of the pending list, and the early return skips the sound and listener.
			if (gameContext.getGame().getScreens().getVisibilityState().getValue() == VisibilityState.hideTemporarily) {
				pendingDialogs.add(queued);
				return;
			} else if (shownDialogs.getValue() != null) {
				// A dialog is showing
				pendingDialogs.add(queued);
				// Returning from inside the synchronized block releases the lock. The parked
				// request keeps its listener, which is attached only once it is really shown.
				return;
			} else {
				// Show the dialog immediately
				androidDialog = null;
				// Recorded before resources load, so it reflects this request even if building the
				// dialog fails later.
				this.currentRequest = queued;
				// On an OutOfMemoryError, the collector is asked to run and the load is tried once
				// more. A second OutOfMemoryError is not caught and propagates to the caller.
				try {
					presenter.loadResources();
				} catch (OutOfMemoryError e) {
					System.gc();
					presenter.loadResources();
				}
				// Layout uses the same resources and main-view block size that resumeCurrent uses,
				// and it has to happen before createDialog builds the window.
				presenter.applyLayout(gameContext.getResourceProvider().getResources(), this.gameContext.getViews().getMain().getMetrics().getBlockSize());
				// Any failure on the first attempt releases the presenter's resources and requests
				// garbage collection before one retry.
				try {
					androidDialog = presenter.createDialog();
				} catch (Throwable e) {
					presenter.releaseResources();
					System.gc();
					try {
						androidDialog = presenter.createDialog();
					} catch (IllegalStateException e2) {
						// An IllegalStateException from the retry ends the call quietly, with no
						// dialog published. Any other exception from the retry propagates.
						return;
					}
				}
				// Publishing the ShownDialog is what makes hasDialogShowing true and blocks later
				// requests until this one is dismissed.
				shownDialogs.setValue(new ShownDialog(presenter, androidDialog));
			}

		}
		// The bubble sound plays only when the close policy removed nothing. A request that
		// replaces an older dialog of its kind shows silently. For example, a third network error
		// replacing the second plays no sound.
		if (dismissed == 0) {
			gameContext.getGame().getSound().play(SoundId.Bubble);
		}
		// Reached only on the show path, where androidDialog has been set. The listener receives
		// this queue, the handler and the presenter so it can act when the window closes.
		androidDialog.setOnDismissListener(new DialogDismissListener(this, listener, presenter));
	}

	/**
	 * Moves the head of the pending list onto the screen when nothing is showing. It does nothing
	 * when a dialog is up or the list is empty.
	 */
	public void showNextQueued() {
		synchronized (shownDialogs) {
			{
				if (shownDialogs.getValue() == null) {

					if (pendingDialogs.size() > 0) {
						// Show the first dialog on the queue
						QueuedDialog queued = pendingDialogs.remove(0);
						// The request is replayed through enqueueDialog. Java monitors are
						// reentrant, so the nested synchronized block does not deadlock. The close
						// policy runs again, and if screens are still hidden the request goes to
						// the back of the list.
						enqueueDialog(queued.getPresenter(), queued.getCloseMode(), queued.getListener());
					}
				}
			}

		}
	}

	/**
	 * The three observers are how this queue reacts to window resizes, to the player's toggle
	 * (pausing and resuming the shown dialog), and to screen visibility (requeueing the shown
	 * dialog).
	 */
	private void registerListeners() {
		gameContext.getGame().getResizeNotifier().addResizeListener(this);
		this.gameContext.getGame().getModel().getPlayer().getToggle().addListener(new ToggleObserver(this, gameContext));
		gameContext.getGame().getScreens().getVisibilityState().addListener(new HiddenItemsObserver(this, gameContext));

	}

	/**
	 * Closes the Android window first, then clears the published value. Only the public callers in
	 * this class take the lock around it. currentRequest is cleared even when nothing was showing.
	 */
	public void dismissCurrent() {
		if (shownDialogs.getValue() != null) {
			shownDialogs.getValue().getDialog().dismiss();
			shownDialogs.setValue(null);
		}
		currentRequest = null;

	}

	/**
	 * Returns how many requests were removed, counting the shown dialog plus every pending one.
	 * For example, one shown and two pending gives 3; an empty queue gives 0.
	 */
	public int dismissAll() {
		synchronized (shownDialogs) {
			int totalDismissed = 0;
			if (shownDialogs.getValue() != null) {
				dismissCurrent();
				totalDismissed += 1;
			}
			// The pending size is read before the clear, so the count covers exactly the entries
			// discarded.
			totalDismissed += pendingDialogs.size();
			pendingDialogs.clear();
			return totalDismissed;
		}

	}

	/**
	 * Removes the shown dialog and every pending request whose presenter type equals dialogType,
	 * and returns the count. For example, a shown networkError dialog plus two queued ones returns
	 * 3, while dialogs of other types stay in place.
	 */
	private int dismissByKind(DialogType dialogType) {
		synchronized (shownDialogs) {
			int totalDismissed = 0;
			if (shownDialogs.getValue() != null && shownDialogs.getValue().getPresenter().getType() == dialogType) {
				dismissCurrent();
				totalDismissed += 1;
			}
			// Matches are first collected into toRemove, because removing from pendingDialogs
			// inside this for-each loop would throw a ConcurrentModificationException.
			for (QueuedDialog queued : pendingDialogs) {
				if (queued.getPresenter().getType() == dialogType) {
					toRemove.add(queued);
				}
			}
			for (QueuedDialog queued : toRemove) {
				pendingDialogs.remove(queued);
			}
			// Clearing the reused scratch list here keeps the next call's count from including
			// these entries.
			if (toRemove.size() > 0) {
				totalDismissed += toRemove.size();
				toRemove.clear();
			}
			return totalDismissed;
		}
	}

	/**
	 * Public route to type-based dismissal. It goes through the same policy switch that
	 * enqueueDialog uses.
	 */
	public int dismissOfKind(DialogType dialogType) {
		return dismissWithPolicy(dialogType, DialogCloseMode.CLOSE_OF_SAME_KIND);
	}

	/**
	 * The type is passed as null because CLOSE_ALL ignores it.
	 */
	public int dismissEverything() {
		return dismissWithPolicy(null, DialogCloseMode.CLOSE_ALL);
	}

	/**
	 * Maps a close policy to a removal and returns the number removed. A null policy would fail in
	 * the switch.
	 */
	private int dismissWithPolicy(DialogType dialogType, DialogCloseMode policy) {

		int dismissed;
		switch (policy) {
		case CLOSE_OF_SAME_KIND:
			dismissed = dismissByKind(dialogType);
			break;
		case CLOSE_ALL:
			dismissed = dismissAll();
			break;
		// Any other policy, such as CLOSE_NONE, removes nothing and reports 0. The caller then
		// plays the sound.
		default:
			dismissed = 0;
			break;
		}
		return dismissed;

	}

	@Override
	public void reset() {
		// An InjectionException raised while dismissing is ignored, so the remaining state below
		// is still cleared.
		try {
			dismissAll();
		} catch (InjectionException e) {
			// do nothing
		}
		// Listeners are removed before the value is cleared, so none of the previous observers can
		// be notified of the null. Clearing currentRequest and pendingDialogs again covers the
		// case where dismissAll was interrupted.
		shownDialogs.clearListeners();
		shownDialogs.setValue(null);
		currentRequest = null;
		pendingDialogs.clear();

	}

	/**
	 * Suspend and reload leave the queue as it is; pausing and resuming are driven by the toggle
	 * observer instead.
	 */
	@Override
	public void suspend() {

	}

	@Override
	public void reload() {

	}

	/**
	 * Relayouts only the shown presenter. Parked requests get their layout when enqueueDialog
	 * eventually shows them.
	 */
	@Override
	public void applyLayout(Resources res, Point blockSize) {
		synchronized (shownDialogs) {
			if (shownDialogs.getValue() != null) {
				shownDialogs.getValue().getPresenter().applyLayout(res, blockSize);
			}
		}

	}

	/**
	 * Frees the shown presenter's resources without closing its window; resumeCurrent restores
	 * them. It reads the value without taking the lock.
	 */
	public void pauseCurrent() {

		if (shownDialogs.getValue() != null) {
			shownDialogs.getValue().getPresenter().releaseResources();
		}

	}

	public void resumeCurrent() {

		if (shownDialogs.getValue() != null) {
			// Layout is reapplied with the current resources and block size before
			// restoreResources, in the same order enqueueDialog uses when it first shows a dialog.
			shownDialogs.getValue().getPresenter().applyLayout(gameContext.getResourceProvider().getResources(), this.gameContext.getViews().getMain().getMetrics().getBlockSize());
			shownDialogs.getValue().getPresenter().restoreResources();
		}

	}

	@Override
	public void onResize(Resources res, Point blockSize) {
		// A resize is handled by the synchronized applyLayout with the new resources and block
		// size.
		applyLayout(res, blockSize);

	}

	/**
	 * The same pattern is used by every setting-gated confirmation below. If the required screen
	 * is not on top, nothing runs at all. If the confirmation setting is off, skipAction runs at
	 * once with no dialog. Otherwise a yes/no dialog tied to that setting is queued.
	 */
	public void confirmPurchase(CurrencyAmount amount, String productName, Task skipAction, Task yesAction, Runnable noAction, ScreenType screenType) {
		if (isScreenHidden(screenType)) {
			return;
		}
		// The setting value is read as a Boolean. A false value means the player turned this
		// confirmation off.
		if (!(Boolean) gameContext.getData().getSettings().getValues().get(SettingItem.purchaseConfirmation).getValue()) {
			if (skipAction != null) {
				skipAction.run();
			}
		} else {
			String message = UiTextFormatter.purchaseText(gameContext, amount, productName);
			DialogBase dialog = new YesNoDialog(gameContext, message, SettingItem.purchaseConfirmation);
			// CLOSE_NONE means a confirmation never removes other dialogs; it waits behind any
			// that are showing.
			enqueueDialog(dialog, DialogCloseMode.CLOSE_NONE, new ChoiceHandlerWithRunnable(this, skipAction, yesAction, noAction));
		}

	}

	/**
	 * Follows the same gate as confirmPurchase, using the sales setting. isGift selects a text
	 * without a price, since the gift variant of the text takes no amount.
	 */
	public void confirmSellFish(CurrencyAmount amount, boolean isGift, Task skipAction, Task yesAction, Task cancelAction, ScreenType screenType) {
		if (isScreenHidden(screenType)) {
			return;
		}
		if (!(Boolean) gameContext.getData().getSettings().getValues().get(SettingItem.salesConfirmation).getValue()) {
			if (skipAction != null) {
				skipAction.run();
			}
		} else {
			String message;
			if (!isGift) {
				message = UiTextFormatter.sellFishText(gameContext, amount);
			} else {
				message = UiTextFormatter.sellFishGiftText(gameContext);
			}

			DialogBase dialog = new YesNoDialog(gameContext, message, SettingItem.salesConfirmation);
			enqueueDialog(dialog, DialogCloseMode.CLOSE_NONE, new SellFishConfirmHandler(this, skipAction, yesAction, cancelAction));
		}

	}

	/**
	 * Shares the salesConfirmation setting with confirmSellFish, so one switch controls both kinds
	 * of sale.
	 */
	public void confirmSellDeco(CurrencyAmount amount, boolean isGift, Task skipAction, Task yesAction, Task cancelAction, ScreenType screenType) {
		if (isScreenHidden(screenType)) {
			return;
		}
		if (!(Boolean) gameContext.getData().getSettings().getValues().get(SettingItem.salesConfirmation).getValue()) {
			if (skipAction != null) {
				skipAction.run();
			}
		} else {
			String message;
			if (!isGift) {
				message = UiTextFormatter.sellDecoText(gameContext, amount);
			} else {
				message = UiTextFormatter.sellDecoGiftText(gameContext);
			}
			DialogBase dialog = new YesNoDialog(gameContext, message, SettingItem.salesConfirmation);
			enqueueDialog(dialog, DialogCloseMode.CLOSE_NONE, new SellDecoConfirmHandler(this, skipAction, yesAction, cancelAction));
		}

	}

	/**
	 * Gated by the breed setting. The dialog is bound to that setting item, the same way the other
	 * gated confirmations are bound to theirs.
	 */
	public void confirmBreed(CurrencyAmount breedCost, Task skipAction, Task yesAction, Task noAction, ScreenType screenType) {
		if (isScreenHidden(screenType)) {
			return;
		}
		if (!(Boolean) gameContext.getData().getSettings().getValues().get(SettingItem.breedConfirmation).getValue()) {
			if (skipAction != null) {
				skipAction.run();
			}
		} else {
			String message = UiTextFormatter.breedText(gameContext, breedCost);
			DialogBase dialog = new YesNoDialog(gameContext, message, SettingItem.breedConfirmation);
			enqueueDialog(dialog, DialogCloseMode.CLOSE_NONE, new BreedConfirmHandler(this, skipAction, yesAction, noAction));
		}

	}

	// True when a screen type is required but that screen is not on top of the stack
	@SuppressWarnings("unchecked")
	private boolean isScreenHidden(ScreenType neededScreen) {
		// The stack is read from the screens' observable and cast unchecked, which the annotation
		// above silences.
		Stack<ScreenEntry> stack = (Stack<ScreenEntry>) gameContext.getGame().getScreens().getStack().getValue();
		// A null neededScreen never hides the dialog. With neededScreen gifts, an empty stack or a
		// top screen of type friends both give true, and the caller returns without showing
		// anything.
		if (neededScreen != null && (stack.isEmpty() || stack.peek().getScreen().getType() != neededScreen)) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Offers two buttons, free money and buy money, when the offerwall reports itself available,
	 * and only the buy button otherwise. Each case has its own handler.
	 */
	public void showInsufficientFunds() {
		String message;
		// The modules object is cast to OfferwallModule to reach the offerwall's availability.
		if (((OfferwallModule) gameContext.getGame().getModel().getModules()).getOfferwall().isAvailable()) {
			message = UiTextFormatter.insufficientFundsOfferwallText(gameContext);
			enqueueDialog(new MessageDialog(
					gameContext,
					message,
					UiTextFormatter.freeMoneyText(gameContext),
					UiTextFormatter.buyMoneyText(gameContext)),
					DialogCloseMode.CLOSE_NONE,
					new OfferwallFundsHandler(this));
		} else {
			message = UiTextFormatter.insufficientFundsText(gameContext);

			enqueueDialog(new MessageDialog(
					gameContext,
					message,
					UiTextFormatter.buyMoneyText(gameContext)),
					DialogCloseMode.CLOSE_NONE,
					new DialogBuyCallback(this));

		}

	}

	/**
	 * Like most notices below, this is a single OK dialog with CLOSE_NONE. It queues behind any
	 * dialog already showing and removes nothing.
	 */
	public void showTankFullNoEgg() {
		String message = UiTextFormatter.tankFullNoEggText(gameContext);
		enqueueDialog(new OkayDialog(gameContext, message), DialogCloseMode.CLOSE_NONE, new DialogNotifyCallback(this));

	}

	public void showBreedState(FishReadiness fishReadiness) {
		String message = UiTextFormatter.breedStatePopupText(gameContext, fishReadiness);
		enqueueDialog(new OkayDialog(gameContext, message), DialogCloseMode.CLOSE_NONE, new DialogClaimCallback(this));

	}

	public void showFishFullyGrown() {
		String message = UiTextFormatter.fishFullyGrownText(gameContext);
		enqueueDialog(new OkayDialog(gameContext, message), DialogCloseMode.CLOSE_NONE, new DialogRetainCallback(this));

	}

	/**
	 * Unlike the setting-gated confirmations, there is no setting check here, so the question is
	 * always asked once the screen check passes. The dialog is bound to SettingItem.none, meaning
	 * no setting item.
	 */
	public void confirmGrowFor(CurrencyAmount growCost, Task skipAction, Task yesAction, Task noAction, ScreenType screenType) {
		if (isScreenHidden(screenType)) {
			return;
		}
		String message = UiTextFormatter.growForText(gameContext, growCost);
		enqueueDialog(new YesNoDialog(gameContext, message, SettingItem.none), DialogCloseMode.CLOSE_NONE, new DialogThreeWayCallback(this, skipAction, yesAction, noAction));

	}

	public void showNoFreshwaterSkill() {
		String message = UiTextFormatter.noFreshwaterSkillText(gameContext);
		enqueueDialog(new OkayDialog(gameContext, message), DialogCloseMode.CLOSE_NONE, new DialogRestoreCallback(this));

	}

	public void showConvertSuccess(WaterType convertTo) {
		String message = UiTextFormatter.convertSuccessText(gameContext, convertTo);
		enqueueDialog(new OkayDialog(gameContext, message), DialogCloseMode.CLOSE_NONE, new DialogResetCallback(this));

	}

	public void showRemoveIncompatible(WaterType newWaterType) {
		String message = UiTextFormatter.removeIncompatibleText(gameContext, newWaterType);
		enqueueDialog(new OkayDialog(gameContext, message), DialogCloseMode.CLOSE_NONE, new CloseHandler(this));

	}

	/**
	 * Always asks when the screen check passes; no setting can skip it. The skipAction is handed
	 * to the handler but never run here.
	 */
	public void confirmEnlargeTank(CurrencyAmount enlargeCost, Task skipAction, Task yesAction, Task noAction, ScreenType screenType) {
		if (isScreenHidden(screenType)) {
			return;
		}

		String message = UiTextFormatter.enlargeTankText(gameContext, enlargeCost);
		enqueueDialog(new YesNoDialog(gameContext, message, SettingItem.none), DialogCloseMode.CLOSE_NONE, new ConfirmChoiceHandler(this, skipAction, yesAction, noAction));

	}

	/**
	 * Follows the same ungated pattern as confirmEnlargeTank, with its own handler.
	 */
	public void confirmBuyTank(CurrencyAmount buyCost, Task skipAction, Task yesAction, Task noAction, ScreenType screenType) {
		if (isScreenHidden(screenType)) {
			return;
		}
		String message = UiTextFormatter.buyTankQuestionText(gameContext, buyCost);
		enqueueDialog(new YesNoDialog(gameContext, message, SettingItem.none), DialogCloseMode.CLOSE_NONE, new ConfirmChoiceHandlerAlt(this, skipAction, yesAction, noAction));

	}

	public void showBreedSuccess() {
		String message = UiTextFormatter.breedSuccessText(gameContext);
		enqueueDialog(new OkayDialog(gameContext, message), DialogCloseMode.CLOSE_NONE, new CloseHandlerAlt(this));

	}

	public void showNoBreederSkill() {
		String message = UiTextFormatter.noBreederSkillText(gameContext);
		enqueueDialog(new MessageDialog(gameContext, message, UiTextFormatter.activateBreederSkillText(gameContext)), DialogCloseMode.CLOSE_NONE, new SkillsOpenHandler(this));

	}

	/**
	 * The work runs as a task posted to the main thread through the UI runner, so callers on other
	 * threads do not touch views directly.
	 */
	public void purchaseProduct(ProductInfo productInfo) {
		gameContext.getGame().getUiRunner().runOnMainThread(true, new DetailedErrorTask(this, gameContext, productInfo));

	}

	/**
	 * Posts ErrorTask to the main thread without checking whether a dialog is already up.
	 */
	public void runErrorTask() {
		gameContext.getGame().getUiRunner().runOnMainThread(true, new ErrorTask(this, gameContext));
	}

	/**
	 * Only a state that is not okay leads to anything. A successful status posts no task.
	 */
	public void handlePurchaseStatus(PurchaseStatus status) {
		if (!status.getState().isOkay()) {
			gameContext.getGame().getUiRunner().runOnMainThread(true, new ModelErrorTask(this, gameContext, status));
		}

	}

	/**
	 * The text is built from both the cost and the gain, and the dialog always asks once the
	 * screen check passes.
	 */
	public void confirmExchange(CurrencyAmount exchangeCost, CurrencyAmount exchangeGain, Task skipAction, Task yesAction, Task noAction, ScreenType screenType) {
		if (isScreenHidden(screenType)) {
			return;
		}

		String message = UiTextFormatter.exchangeConfirmText(gameContext, exchangeCost, exchangeGain);
		enqueueDialog(new YesNoDialog(gameContext, message, SettingItem.none), DialogCloseMode.CLOSE_NONE, new ExchangeConfirmHandler(this, skipAction, yesAction, noAction));

	}

	public void showMiddleStatus(Aquarium aquarium) {
		String message = UiTextFormatter.publishSuccessText(gameContext, aquarium);
		enqueueDialog(new OkayDialog(gameContext, message), DialogCloseMode.CLOSE_NONE, new MiddleStatusHandler(this));

	}

	public void showPublishFail(Aquarium aquarium, String error) {
		// The detailedErrorMessages setting decides how much of the raw error text the formatter
		// includes.
		String message = UiTextFormatter.publishFailText(gameContext, aquarium, error, (Boolean) gameContext.getData().getSettings().getValues().get(SettingItem.detailedErrorMessages).getValue());
		enqueueDialog(new OkayDialog(gameContext, message), DialogCloseMode.CLOSE_NONE, new PublishFailHandler(this));

	}

	public void showSendGiftSuccess(FriendList friend, Gift present) {
		String message = UiTextFormatter.sendGiftSuccessText(gameContext, friend, present);
		enqueueDialog(new OkayDialog(gameContext, message), DialogCloseMode.CLOSE_NONE, new SendGiftSuccessHandler(this));

	}

	public void showSendGiftFail(FriendList friend, Gift present, String error) {
		String message = UiTextFormatter.sendGiftFailText(gameContext, friend, present, error, (Boolean) gameContext.getData().getSettings().getValues().get(SettingItem.detailedErrorMessages).getValue());
		enqueueDialog(new OkayDialog(gameContext, message), DialogCloseMode.CLOSE_NONE, new SendGiftFailHandler(this));

	}

	/**
	 * There is no skip path: when the gifts screen check passes, the yes/no dialog is always
	 * shown.
	 */
	public void confirmDeleteGift(Task yesAction, Task noAction, Task cancelAction, ScreenType screenType) {
		if (isScreenHidden(screenType)) {
			return;
		}
		String message = UiTextFormatter.deleteGiftText(gameContext);
		enqueueDialog(new YesNoDialog(gameContext, message, SettingItem.none), DialogCloseMode.CLOSE_NONE, new DeleteGiftConfirmHandler(this, yesAction, noAction, cancelAction));

	}

	public void showGiftNotReady() {
		String message = UiTextFormatter.giftNotReadyText(gameContext);
		enqueueDialog(new OkayDialog(gameContext, message), DialogCloseMode.CLOSE_NONE, new GiftNotReadyHandler(this));

	}

	/**
	 * The caller's title is passed as the message text and the go-online string as the second
	 * MessageDialog argument.
	 */
	public void showDialogWithGoOnline(String title, Task yesAction) {
		String description = UiTextFormatter.goOnlineText(gameContext);
		enqueueDialog(new MessageDialog(gameContext, title, description), DialogCloseMode.CLOSE_NONE, new ConfirmHandler(this, yesAction));

	}

	/**
	 * Shown only while the gifts screen is on top. A failure that arrives after the player has
	 * left that screen is dropped.
	 */
	public void showGiftNetworkError(String internetError) {
		ScreenEntry topScreen = gameContext.getGame().getScreens().getTop();
		if (topScreen == null || topScreen.getScreen().getType() != ScreenType.gifts) {
			return;
		}

		String message = UiTextFormatter.getGiftsFailText(gameContext, internetError, (Boolean) gameContext.getData().getSettings().getValues().get(SettingItem.detailedErrorMessages).getValue());

		// Because the dialog is typed networkError and uses CLOSE_OF_SAME_KIND, repeated failures
		// replace one another. Three quick failures leave one dialog, not three stacked.
		enqueueDialog(new OkayDialog(gameContext, message, DialogType.networkError), DialogCloseMode.CLOSE_OF_SAME_KIND, new GiftNetworkErrorHandler(this));

	}

	public void showFriendsNetworkError(String internetError) {
		ScreenEntry topScreen = gameContext.getGame().getScreens().getTop();
		if (topScreen == null || topScreen.getScreen().getType() != ScreenType.friends) {
			return;
		}

		String message = UiTextFormatter.friendTanksFailText(gameContext, internetError, (Boolean) gameContext.getData().getSettings().getValues().get(SettingItem.detailedErrorMessages).getValue());

		enqueueDialog(new OkayDialog(gameContext, message, DialogType.networkError), DialogCloseMode.CLOSE_OF_SAME_KIND, new FriendsNetworkErrorHandler(this));
	}

	/**
	 * Unlike the other network errors, this one checks no screen, so it can appear from any
	 * screen. It still replaces other networkError dialogs.
	 */
	public void showConfirmGiftsFail(String internetError) {
		String message = UiTextFormatter.confirmGiftsFailText(gameContext, internetError, (Boolean) gameContext.getData().getSettings().getValues().get(SettingItem.detailedErrorMessages).getValue());

		enqueueDialog(new OkayDialog(gameContext, message, DialogType.networkError), DialogCloseMode.CLOSE_OF_SAME_KIND, new ConfirmGiftsFailHandler(this));

	}

	public void showGiftInboxFull() {
		String message = UiTextFormatter.giftInboxFullText(gameContext);
		enqueueDialog(new OkayDialog(gameContext, message), DialogCloseMode.CLOSE_NONE, new GiftInboxFullHandler(this));

	}

	/**
	 * Both tank-list failures require the selectTank screen on top, and both share the
	 * networkError type, so either one replaces the other.
	 */
	public void showOwnTanksFail(String error) {
		ScreenEntry currentScreen = gameContext.getGame().getScreens().getTop();
		if (currentScreen == null || currentScreen.getScreen().getType() != ScreenType.selectTank) {
			return;
		}
		String message = UiTextFormatter.ownTanksFailText(gameContext, error, (Boolean) gameContext.getData().getSettings().getValues().get(SettingItem.detailedErrorMessages).getValue());
		enqueueDialog(new OkayDialog(gameContext, message, DialogType.networkError), DialogCloseMode.CLOSE_OF_SAME_KIND, new OwnTanksFailHandler(this));

	}

	public void showFriendsTanksFail(String error) {
		ScreenEntry currentScreen = gameContext.getGame().getScreens().getTop();
		if (currentScreen == null || currentScreen.getScreen().getType() != ScreenType.selectTank) {
			return;
		}
		String message = UiTextFormatter.friendsTanksFailText(gameContext, error, (Boolean) gameContext.getData().getSettings().getValues().get(SettingItem.detailedErrorMessages).getValue());
		enqueueDialog(new OkayDialog(gameContext, message, DialogType.networkError), DialogCloseMode.CLOSE_OF_SAME_KIND, new FriendsTanksFailHandler(this));

	}

	/**
	 * The three upgrade prompts differ only in their text and handler; each gives yesAction to its
	 * handler for the button.
	 */
	public void showGiftVersionUpgrade(Task yesAction) {
		String description = UiTextFormatter.giftVersionUpgradeText(gameContext);
		String title = UiTextFormatter.upgradeGameText(gameContext);
		enqueueDialog(new MessageDialog(gameContext, description, title), DialogCloseMode.CLOSE_NONE, new GiftUpgradeHandler(this, yesAction));

	}

	public void showTanksVersionUpgrade(Task yesAction) {
		String description = UiTextFormatter.tanksVersionUpgradeText(gameContext);
		String title = UiTextFormatter.upgradeGameText(gameContext);
		enqueueDialog(new MessageDialog(gameContext, description, title), DialogCloseMode.CLOSE_NONE, new TanksUpgradeHandler(this, yesAction));

	}

	public void showTanksVersionUpgradeClick(Task yesAction) {
		String description = UiTextFormatter.tanksVersionUpgradeClickText(gameContext);
		String title = UiTextFormatter.upgradeGameText(gameContext);
		enqueueDialog(new MessageDialog(gameContext, description, title), DialogCloseMode.CLOSE_NONE, new TanksUpgradeClickHandler(this, yesAction));

	}

	public void showCannotPlayUnhappy() {
		String message = UiTextFormatter.cannotPlayUnhappyText(gameContext);
		enqueueDialog(new OkayDialog(gameContext, message), DialogCloseMode.CLOSE_NONE, new CannotPlayUnhappyHandler(this));

	}

	public void showCannotPlayWait() {
		String message = UiTextFormatter.cannotPlayWaitText(gameContext);
		enqueueDialog(new OkayDialog(gameContext, message), DialogCloseMode.CLOSE_NONE, new CannotPlayWaitHandler(this));

	}

	public void showGiftPleaseWait() {
		String message = UiTextFormatter.giftPleaseWaitText(gameContext);
		enqueueDialog(new OkayDialog(gameContext, message), DialogCloseMode.CLOSE_NONE, new GiftPleaseWaitHandler(this));
	}

	public void showRefundBackground(CurrencyAmount refund) {
		String message = UiTextFormatter.refundBackgroundText(gameContext, refund);
		enqueueDialog(new OkayDialog(gameContext, message), DialogCloseMode.CLOSE_NONE, new RefundBackgroundHandler(this));
	}

	public void showRefundGravel(CurrencyAmount refund) {
		String message = UiTextFormatter.refundGravelText(gameContext, refund);
		enqueueDialog(new OkayDialog(gameContext, message), DialogCloseMode.CLOSE_NONE, new RefundGravelHandler(this));

	}

	/**
	 * The level number feeds the text only. The button label and handler are the same for every
	 * level.
	 */
	public void showLevelUp(int level, Task yesAction) {
		String description = UiTextFormatter.levelUpText(gameContext, level);
		String title = UiTextFormatter.levelUpButtonText(gameContext);
		enqueueDialog(new MessageDialog(gameContext, description, title), DialogCloseMode.CLOSE_NONE, new LevelUpHandler(this, yesAction));
	}

	public void confirmHatchFor(CurrencyAmount hatchCost, Task skipAction, Task yesAction, Task noAction, ScreenType screenType) {
		if (isScreenHidden(screenType)) {
			return;
		}
		String message = UiTextFormatter.hatchForText(gameContext, hatchCost);
		enqueueDialog(new YesNoDialog(gameContext, message, SettingItem.none), DialogCloseMode.CLOSE_NONE, new HatchConfirmHandler(this, skipAction, yesAction, noAction));

	}

	public void showAlreadyHatched() {
		String message = UiTextFormatter.alreadyHatchedText(gameContext);
		enqueueDialog(new OkayDialog(gameContext, message), DialogCloseMode.CLOSE_NONE, new AlreadyHatchedHandler(this));

	}

	/**
	 * CLOSE_OF_SAME_KIND with the OK dialog's default type means a new reward message replaces any
	 * shown or queued dialog of that same type.
	 */
	public void showRewardMessage(Wallet wallet, int amount) {
		String message = UiTextFormatter.rewardMessageText(gameContext, wallet, amount);
		enqueueDialog(new OkayDialog(gameContext, message), DialogCloseMode.CLOSE_OF_SAME_KIND, new RewardMessageHandler(this));

	}

	public void showItemFound() {
		String message = UiTextFormatter.itemFoundText(gameContext);
		this.enqueueDialog(new OkayDialog(gameContext, message), DialogCloseMode.CLOSE_NONE, new ItemFoundHandler(this));
	}

	/**
	 * The exit question is gated like the purchase confirmations, but when the setting is off it
	 * runs yesAction directly, since there is no separate skip task. No screen check applies.
	 */
	public void confirmExit(Task yesAction, Task noAction, Task cancelAction) {
		if (!(Boolean) gameContext.getData().getSettings().getValues().get(SettingItem.exitConfirmation).getValue()) {
			if (yesAction != null) {
				yesAction.run();
			}
		} else {
			String message = UiTextFormatter.exitText(gameContext);
			enqueueDialog(new YesNoDialog(gameContext, message, SettingItem.exitConfirmation), DialogCloseMode.CLOSE_NONE, new ExitConfirmHandler(this, yesAction, noAction, cancelAction));
		}
	}

	public void showAchievement(Rank rank, AchievementType achievementType, AchievementReward achievementReward, Task yesAction) {
		String description = UiTextFormatter.achievementMessageText(gameContext, rank, achievementType, achievementReward);
		String title = UiTextFormatter.achievementButtonText(gameContext);
		enqueueDialog(new MessageDialog(gameContext, description, title), DialogCloseMode.CLOSE_NONE, new AchievementHandler(this, yesAction));

	}

	/**
	 * The achievements' name for showAchievement (reached as getAchievementPopups()).
	 */
	public void show(Rank rank, AchievementType achievementType, AchievementReward achievementReward, Task yesAction) {
		showAchievement(rank, achievementType, achievementReward, yesAction);
	}

	/**
	 * Only the first exception is handled. It is logged to analytics and the latch is set before
	 * anything is shown, so a failure while showing it cannot recurse into a second dialog.
	 */
	public void showGameException(GameException e, Task afterExit) {
		if (!exitShown) {
			gameContext.getGame().getAnalytics().logException(e);
			exitShown = true;
			// During gameplay the error goes through the queue like any other dialog. On other
			// screen states, a plain AlertDialog is built on the activity instead.
			if (gameContext.getViews().getMain().getScreenHolder().getScreen().getScreenState() == MainScreen.ScreenState.game) {
				String content = e.describe(gameContext);
				this.enqueueDialog(new OkayDialog(gameContext, content), DialogCloseMode.CLOSE_NONE, new GameExceptionDismissHandler(this, afterExit));
			} else {
				// This AlertDialog bypasses the queue. It never appears in shownDialogs, so
				// hasDialogShowing stays false while it is up, and dismissAll cannot close it.
				AlertDialog.Builder builder = new AlertDialog.Builder(gameContext.getGame().getActivity());
				builder.setMessage(e.describe(gameContext));
				builder.setPositiveButton(R.string.button_ok, new GameExceptionClickListener(this, afterExit)).setTitle(R.string.error_uncritical_title).setIcon(R.drawable.ic_launcher);
				builder.show();
			}

		}

	}

	/**
	 * Uses the YesNoDialog overload with custom button labels (rate, never) and no setting item.
	 * The three actions go to RatingHandler.
	 */
	public void showRating(Task yesAction, Task noAction, Task cancelAction, CurrencyAmount beforeCost) {
		String beforeText = UiTextFormatter.ratingText(gameContext, beforeCost);

		this.enqueueDialog(new YesNoDialog(gameContext, beforeText, SettingItem.none, UiTextFormatter.ratingRateText(gameContext), UiTextFormatter.ratingNeverText(gameContext), true), DialogCloseMode.CLOSE_NONE,
				new RatingHandler(this, yesAction, noAction, cancelAction));

	}

	public void showOfferwallPromo() {
		String message = UiTextFormatter.offerwallPromoText(gameContext);
		String actionPhrase = UiTextFormatter.offerwallPromoYesText(gameContext);
		this.enqueueDialog(new MessageDialog(gameContext, message, actionPhrase), DialogCloseMode.CLOSE_NONE, new OfferwallPromoHandler(this));

	}

	/**
	 * The analytics reporter is fetched here and handed to the handler, so the handler can report
	 * what the player does with the sale offer.
	 */
	public void showSale() {
		AnalyticsReporter analyticsReporter = gameContext.getGame().getAnalytics();
		final String description = UiTextFormatter.saleText(gameContext);
		final String title = UiTextFormatter.saleButtonText(gameContext);
		this.enqueueDialog(new MessageDialog(gameContext, description, title), DialogCloseMode.CLOSE_NONE, new SaleHandler(this, analyticsReporter));

	}

	public void showSkillPointsChangeMoney(CurrencyAmount change, Task yesAction, Task noAction, Task cancelAction) {
		final String description = UiTextFormatter.skillPointsChangeMoneyText(gameContext, change);

		this.enqueueDialog(new YesNoDialog(gameContext, description, SettingItem.none), DialogCloseMode.CLOSE_NONE,
				new SkillPointsChangeHandler(this, yesAction, noAction, cancelAction));

	}

	public void confirmGetSkill(String skillName, Task yesAction, Task noAction, Task cancelAction) {
		final String description = UiTextFormatter.getSkillConfirmText(gameContext, skillName);
		this.enqueueDialog(new YesNoDialog(gameContext, description, SettingItem.none), DialogCloseMode.CLOSE_NONE, new GetSkillConfirmHandler(this, yesAction, noAction, cancelAction));
	}

	public void showScreenshotSuccess(String path) {
		String description = UiTextFormatter.screenshotSuccessText(gameContext);
		this.enqueueDialog(new OkayDialog(gameContext, description), DialogCloseMode.CLOSE_NONE, new ScreenshotSuccessHandler(this));

	}

	public void showScreenshotError(String error) {
		String text = UiTextFormatter.screenshotErrorText(gameContext, (Boolean) gameContext.getData().getSettings().getValues().get(SettingItem.detailedErrorMessages).getValue(), error);
		this.enqueueDialog(new OkayDialog(gameContext, text), DialogCloseMode.CLOSE_NONE, new ScreenshotErrorHandler(this));

	}

	public void showWallpaperUnavailable() {
		String text = UiTextFormatter.wallpaperUnavailableText(gameContext);
		this.enqueueDialog(new OkayDialog(gameContext, text), DialogCloseMode.CLOSE_NONE, new WallpaperUnavailableHandler(this));

	}

	public void showRatingUnavailable() {
		String text = UiTextFormatter.ratingUnavailableText(gameContext);
		this.enqueueDialog(new OkayDialog(gameContext, text), DialogCloseMode.CLOSE_NONE, new RatingUnavailableHandler(this));

	}

	public void showUpgradeUnavailable() {
		String text = UiTextFormatter.upgradeUnavailableText(gameContext);
		this.enqueueDialog(new OkayDialog(gameContext, text), DialogCloseMode.CLOSE_NONE, new UpgradeUnavailableHandler(this));

	}

	public void showGoOnlineUnavailable() {
		String text = UiTextFormatter.goOnlineUnavailableText(gameContext);
		this.enqueueDialog(new OkayDialog(gameContext, text), DialogCloseMode.CLOSE_NONE, new GoOnlineUnavailableHandler(this));

	}

	/**
	 * The tutorial string is resolved from the resource id at call time. CLOSE_OF_SAME_KIND lets a
	 * new tutorial replace one already shown or queued rather than stacking after it.
	 */
	public void showTutorial(int tutorialId, Task yesAction) {
		this.enqueueDialog(new TutorialDialog(gameContext, gameContext.getResourceProvider().getString(tutorialId), SettingItem.tutorialActivated), DialogCloseMode.CLOSE_OF_SAME_KIND,
				new TutorialHandler(this, yesAction));

	}

	/**
	 * An empty or null hintText, or a null action, gives a plain OK hint. Otherwise hintText
	 * becomes the action button. For example, ("Tap fish", "", task) still gives an OK dialog,
	 * because the text is empty. Both forms are typed hint.
	 */
	public void showHint(String description, String hintText, Task yesAction) {
		if (hintText == null || hintText.length() == 0 || yesAction == null) {
			this.enqueueDialog(new OkayDialog(gameContext, description, DialogType.hint), DialogCloseMode.CLOSE_NONE, new HintHandler(this));
		} else {
			this.enqueueDialog(new MessageDialog(gameContext, description, hintText, DialogType.hint), DialogCloseMode.CLOSE_NONE, new HintActionHandler(this, yesAction));
		}

	}

	/**
	 * The backup, restore and referral results share the networkOperation type with
	 * CLOSE_OF_SAME_KIND. Each new result replaces the previous one and also closes the network
	 * wait dialog, which has the same type.
	 */
	public void showBackupSuccess(String timeText) {
		String text = UiTextFormatter.backupSuccessText(gameContext, timeText);
		this.enqueueDialog(new OkayDialog(gameContext, text, DialogType.networkOperation), DialogCloseMode.CLOSE_OF_SAME_KIND, new BackupSuccessHandler(this));

	}

	public void showBackupFail(String error, String backendId) {
		String text = UiTextFormatter.backupFailText(gameContext, backendId, error, (Boolean) gameContext.getData().getSettings().getValues().get(SettingItem.detailedErrorMessages).getValue());
		this.enqueueDialog(new OkayDialog(gameContext, text, DialogType.networkOperation), DialogCloseMode.CLOSE_OF_SAME_KIND, new BackupFailHandler(this));

	}

	/**
	 * The text combines local and remote save times with the restored rewards, coins, money, level
	 * and skill. The remote and local choices go to the two handler actions.
	 */
	public void showRestoreQuestion(String backendId, Task yesRemote, Task yesLocal, TimeValue localTime, TimeValue remoteTime, int rewardsCount, int nextRestoredCoins, Wallet restoredMoney,
			int restoredLevel, int restoredSkill) {
		String text = UiTextFormatter.restoreQuestionText(gameContext, localTime, remoteTime, rewardsCount, nextRestoredCoins, restoredMoney, restoredLevel, restoredSkill);
		this.enqueueDialog(
				new YesNoDialog(gameContext, text, null, UiTextFormatter.restoreReplaceText(gameContext), UiTextFormatter.restoreCancelText(gameContext), true, DialogType.networkOperation, 3),
				DialogCloseMode.CLOSE_OF_SAME_KIND,
				new RestoreQuestionHandler(this, yesRemote, yesLocal));

	}

	public void showRestoreSuccess() {
		String text = UiTextFormatter.restoreSuccessText(gameContext);
		this.enqueueDialog(new OkayDialog(gameContext, text, DialogType.networkOperation), DialogCloseMode.CLOSE_OF_SAME_KIND, new RestoreSuccessHandler(this));

	}

	public void showRestoreFail(String error, String backendId) {
		String text = UiTextFormatter.restoreFailText(gameContext, backendId, error, (Boolean) gameContext.getData().getSettings().getValues().get(SettingItem.detailedErrorMessages).getValue());
		this.enqueueDialog(new OkayDialog(gameContext, text, DialogType.networkOperation), DialogCloseMode.CLOSE_OF_SAME_KIND, new RestoreFailHandler(this));

	}

	public void showRestoreNotFound(String backendId) {
		String text = UiTextFormatter.restoreNotFoundText(gameContext, backendId);
		this.enqueueDialog(new OkayDialog(gameContext, text, DialogType.networkOperation), DialogCloseMode.CLOSE_OF_SAME_KIND, new RestoreNotFoundHandler(this));

	}

	/**
	 * Network waits and cloud waits use different types. A cloud wait therefore does not close a
	 * network wait, and the reverse holds too. Only the network wait takes an action for its
	 * cancel button.
	 */
	public void showNetworkPleaseWait(Task yesAction) {

		String text = UiTextFormatter.networkPleaseWaitText(gameContext);
		String cancelText = UiTextFormatter.networkPleaseWaitCancelText(gameContext);
		this.enqueueDialog(new PleaseWaitDialog(gameContext, text, cancelText, DialogType.networkOperation, true), DialogCloseMode.CLOSE_OF_SAME_KIND, new NetworkPleaseWaitHandler(this, yesAction));
	}

	public void showCloudPleaseWait() {
		String text = UiTextFormatter.cloudPleaseWaitText(gameContext);
		String cancelText = UiTextFormatter.cloudPleaseWaitCancelText(gameContext);
		this.enqueueDialog(new PleaseWaitDialog(gameContext, text, cancelText, DialogType.cloudOperation, false), DialogCloseMode.CLOSE_OF_SAME_KIND, new CloudPleaseWaitHandler(this));

	}

	public void showAutosaveError() {
		String text = UiTextFormatter.autosaveErrorText(gameContext);
		this.enqueueDialog(new OkayDialog(gameContext, text), DialogCloseMode.CLOSE_NONE, new AutosaveErrorHandler(this));

	}

	public void showCoinsCollected(CoinAmount amount) {
		String text = UiTextFormatter.coinsCollectedText(gameContext, amount);
		this.enqueueDialog(new OkayDialog(gameContext, text), DialogCloseMode.CLOSE_NONE, new CoinsCollectedHandler(this));

	}

	/**
	 * The reward display's name for showCoinsCollected.
	 */
	public void show(CoinAmount amount) {
		showCoinsCollected(amount);
	}

	public void showPlainMessage(String text) {
		this.enqueueDialog(new OkayDialog(gameContext, text), DialogCloseMode.CLOSE_NONE, new PlainMessageHandler(this));

	}

	public void confirmStartNew(Task yesAction, Task noAction, Task cancelAction) {
		String text = UiTextFormatter.startNewText(gameContext);
		this.enqueueDialog(new YesNoDialog(gameContext, text, SettingItem.none), DialogCloseMode.CLOSE_NONE, new StartNewConfirmHandler(this, yesAction, noAction, cancelAction));

	}

	public void showMoreGamesProblem() {
		String text = UiTextFormatter.moreGamesProblemText(gameContext);
		this.enqueueDialog(new OkayDialog(gameContext, text), DialogCloseMode.CLOSE_NONE, new MoreGamesProblemHandler(this));

	}

	public void showMoreGamesUnsupported() {
		String text = UiTextFormatter.moreGamesUnsupportedText(gameContext);
		this.enqueueDialog(new OkayDialog(gameContext, text), DialogCloseMode.CLOSE_NONE, new MoreGamesUnsupportedHandler(this));

	}

	public void showOfferwallAwarded(int coins) {
		String text = UiTextFormatter.offerwallAwardedText(gameContext, coins);
		this.enqueueDialog(new OkayDialog(gameContext, text), DialogCloseMode.CLOSE_NONE, new OfferwallAwardedHandler(this));

	}

	public void showVideoAwarded(int coins) {
		String text = UiTextFormatter.videoAwardedText(gameContext, coins);
		this.enqueueDialog(new OkayDialog(gameContext, text), DialogCloseMode.CLOSE_NONE, new VideoAwardedHandler(this));

	}

	/**
	 * Button labels and text depend on the offerwall type. For Survey the button kinds run yes
	 * then no; for every other type they run no then yes. The dialog is bound to the videoRewards
	 * setting.
	 */
	public void showVideoPromo(int coins, int current, Task nextAction, Task yesAction, Task cancelAction, OfferwallController.OfferwallType offerwallType) {
		String text = UiTextFormatter.videoPromoText(gameContext, coins, current, offerwallType);
		String yesText = UiTextFormatter.videoPromoYesText(gameContext, offerwallType);
		String noText = UiTextFormatter.videoPromoNoText(gameContext, offerwallType);

		this.enqueueDialog(new YesNoDialog(gameContext, text, SettingItem.videoRewards, yesText, noText, true, DialogType.yesNo, 17, offerwallType == OfferwallController.OfferwallType.Survey ?
				ButtonYesNo.ButtonKind.yes : ButtonYesNo.ButtonKind.no
				, offerwallType == OfferwallController.OfferwallType.Survey ? ButtonYesNo.ButtonKind.no : ButtonYesNo.ButtonKind.yes
				),
				DialogCloseMode.CLOSE_NONE, new VideoPromoHandler(this, nextAction, yesAction, cancelAction));

	}

	public void showOfferwallNoGuarantee(Task yesAction) {
		String text = UiTextFormatter.offerwallNoGuaranteeText(gameContext);
		this.enqueueDialog(new OkayDialog(gameContext, text), DialogCloseMode.CLOSE_NONE, new DialogActionCallback(this, yesAction));

	}

	/**
	 * The message is a fixed literal rather than a UiTextFormatter string.
	 */
	public void showTestingModeError() {
		String describe = "This operation is not permitted in testing mode.";
		this.enqueueDialog(new OkayDialog(gameContext, describe), DialogCloseMode.CLOSE_NONE, new DialogSkipCallback(this));

	}

	/**
	 * The text is formatted with the context passed in, while the dialog itself is built with this
	 * queue's own gameContext.
	 */
	public void showNoDeviceId(InjectorBase context) {
		String text = UiTextFormatter.noDeviceIdText(context);
		this.enqueueDialog(new OkayDialog(gameContext, text), DialogCloseMode.CLOSE_NONE, new DialogLaterCallback(this));

	}

	public void showNoEmail() {
		String text = UiTextFormatter.noEmailText(gameContext);
		this.enqueueDialog(new OkayDialog(gameContext, text), DialogCloseMode.CLOSE_NONE, new DialogAcceptCallback(this));

	}

	public void showCodeInvalid() {
		String text = UiTextFormatter.codeInvalidText(gameContext);
		this.enqueueDialog(new OkayDialog(gameContext, text), DialogCloseMode.CLOSE_NONE, new DialogRateCallback(this));

	}

	public void showCodeSuccess() {
		String text = UiTextFormatter.codeSuccessText(gameContext);
		this.enqueueDialog(new OkayDialog(gameContext, text), DialogCloseMode.CLOSE_NONE, new DialogShareCallback(this));
	}

	public void showCodeError() {
		String text = UiTextFormatter.codeErrorText(gameContext);
		this.enqueueDialog(new OkayDialog(gameContext, text), DialogCloseMode.CLOSE_NONE, new DialogOpenCallback(this));
	}

	/**
	 * The entered text reaches messageConsumer through the handler once the player confirms.
	 */
	public void promptCustomMessage(ValueTask<String> messageConsumer) {
		String text = UiTextFormatter.customMessageText(gameContext);
		this.enqueueDialog(new TextInputDialog(gameContext, text, 5), DialogCloseMode.CLOSE_NONE, new DialogConsumerCallback(this, messageConsumer));
	}

	/**
	 * The code and referral-code prompts use the same input dialog setup and differ only in text
	 * and handler.
	 */
	public void promptCodeProvide(ValueTask<String> codeConsumer) {
		String text = UiTextFormatter.codeProvideText(gameContext);
		this.enqueueDialog(new TextInputDialog(gameContext, text, 1), DialogCloseMode.CLOSE_NONE, new DialogForwardCallback(this, codeConsumer));

	}

	public void showTimeCheater(boolean timeCheated) {
		String text = UiTextFormatter.timeCheaterText(gameContext, timeCheated);
		this.enqueueDialog(new OkayDialog(gameContext, text), DialogCloseMode.CLOSE_NONE, new DialogRevertCallback(this));

	}

	/**
	 * A hook for subclasses. Null here means the referral dialog gets a single button.
	 */
	protected String getSecondButtonText() {
		return null;
	}

	/**
	 * A hook for subclasses giving the action behind the second referral button. It returns null
	 * here.
	 */
	protected Task createTask(String code) {
		return null;
	}

	/**
	 * With no second label, a one-button message dialog is built; otherwise the label from
	 * getSecondButtonText is added. In both cases the copy task and the optional second action go
	 * to a two-way handler, and the networkOperation type replaces any earlier result dialog.
	 */
	public void showReferralCode(String code) {
		String secondText = getSecondButtonText();
		Task yesAction = createTask(code);
		MessageDialog messageDialog;
		if (secondText == null) {
			messageDialog = new MessageDialog(gameContext, UiTextFormatter.referralCodeCreateSuccessText(gameContext, code), UiTextFormatter.referralCreateEmailText(gameContext),
					DialogType.networkOperation);
		} else {
			messageDialog = new MessageDialog(gameContext, UiTextFormatter.referralCodeCreateSuccessText(gameContext, code), UiTextFormatter.referralCreateEmailText(gameContext),
					secondText, DialogType.networkOperation);
		}

		// The copy task holds the code so the first button can act on the exact code that was
		// shown.
		ReferralCodeCopyTask copyCode = new ReferralCodeCopyTask(this, gameContext, code);
		this.enqueueDialog(messageDialog, DialogCloseMode.CLOSE_OF_SAME_KIND, new DialogTwoWayCallback(this, copyCode, yesAction));

	}

	public void showReferralCodeCreateFail(String error, String backendId) {
		String text = UiTextFormatter.referralCodeCreateFailText(gameContext, backendId, error, (Boolean) gameContext.getData().getSettings().getValues().get(SettingItem.detailedErrorMessages).getValue());
		this.enqueueDialog(new OkayDialog(gameContext, text, DialogType.networkOperation), DialogCloseMode.CLOSE_OF_SAME_KIND, new DialogApplyCallback(this));

	}

	public void showReferralProvideFail(String error) {
		String text = UiTextFormatter.referralProvideFailText(gameContext, error, (Boolean) gameContext.getData().getSettings().getValues().get(SettingItem.detailedErrorMessages).getValue());
		this.enqueueDialog(new OkayDialog(gameContext, text, DialogType.networkOperation), DialogCloseMode.CLOSE_OF_SAME_KIND, new DialogSelectCallback(this));

	}

	public void promptReferralCodeProvide(ValueTask<String> codeConsumer) {
		String text = UiTextFormatter.referralCodeProvideText(gameContext);
		this.enqueueDialog(new TextInputDialog(gameContext, text, 1), DialogCloseMode.CLOSE_NONE, new DialogResultConsumerCallback(this, codeConsumer));

	}

	public void showReferralCodeProvideSame() {
		String text = UiTextFormatter.referralCodeProvideSameText(gameContext);
		this.enqueueDialog(new OkayDialog(gameContext, text, DialogType.networkOperation), DialogCloseMode.CLOSE_OF_SAME_KIND, new DialogContinueCallback(this));

	}

	public void showReferralCodeInstalledBefore() {
		String text = UiTextFormatter.referralCodeInstalledBeforeText(gameContext);
		this.enqueueDialog(new OkayDialog(gameContext, text, DialogType.networkOperation), DialogCloseMode.CLOSE_OF_SAME_KIND, new DialogVerifyCallback(this));

	}

	public void showReferralProvideInvalid() {
		String text = UiTextFormatter.referralProvideInvalidText(gameContext);
		this.enqueueDialog(new OkayDialog(gameContext, text, DialogType.networkOperation), DialogCloseMode.CLOSE_OF_SAME_KIND, new DialogSubmitCallback(this));

	}

	public void showReferralProvideDifferent() {
		String text = UiTextFormatter.referralProvideDifferentText(gameContext);
		this.enqueueDialog(new OkayDialog(gameContext, text, DialogType.networkOperation), DialogCloseMode.CLOSE_OF_SAME_KIND, new DialogCancelCallback(this));

	}

	public void showReferralProvideSuccess() {
		String text = UiTextFormatter.referralProvideSuccessText(gameContext);
		this.enqueueDialog(new OkayDialog(gameContext, text, DialogType.networkOperation), DialogCloseMode.CLOSE_OF_SAME_KIND, new ReferralProvideSuccessHandler(this));

	}

	public void showReferralSuccessNoOne(int coins) {
		String text = UiTextFormatter.referralSuccessNoOneText(gameContext, coins);
		this.enqueueDialog(new OkayDialog(gameContext, text, DialogType.networkOperation), DialogCloseMode.CLOSE_OF_SAME_KIND, new ReferralSuccessNoOneHandler(this));

	}

	public void showReferralSuccessSomeone(CurrencyAmount initiator, int initiatorFriends, int friend, int friendFriends) {
		String text = UiTextFormatter.referralSuccessSomeoneText(gameContext, initiator, initiatorFriends, friend, friendFriends);
		this.enqueueDialog(new OkayDialog(gameContext, text, DialogType.networkOperation), DialogCloseMode.CLOSE_OF_SAME_KIND, new ReferralSuccessSomeoneHandler(this));

	}

	public void showReferralMaxReached(int coins) {
		String text = UiTextFormatter.referralMaxReachedText(gameContext, coins);
		this.enqueueDialog(new OkayDialog(gameContext, text), DialogCloseMode.CLOSE_NONE, new ReferralMaxReachedHandler(this));

	}

	/**
	 * The Runnable is handed to the handler so work can continue after the player dismisses the
	 * message.
	 */
	public void showReferralFirstTime(Runnable afterMessage) {
		String text = UiTextFormatter.referralFirstTimeText(gameContext);
		this.enqueueDialog(new OkayDialog(gameContext, text, DialogType.okay), DialogCloseMode.CLOSE_NONE, new DialogRunnableCallback(this, afterMessage));

	}

	public void showReferralCrypto(InjectorBase context) {
		String text = UiTextFormatter.referralCryptoText(context);
		this.enqueueDialog(new OkayDialog(gameContext, text), DialogCloseMode.CLOSE_NONE, new ReferralCryptoHandler(this));

	}

	public void showReferralNoEmail() {
		String text = UiTextFormatter.referralNoEmailText(gameContext);
		this.enqueueDialog(new OkayDialog(gameContext, text), DialogCloseMode.CLOSE_NONE, new DialogRewardCallback(this));

	}

	public void showReferralPromo() {
		String text = UiTextFormatter.referralPromoText(gameContext);
		String yesText = UiTextFormatter.referralPromoYesText(gameContext);
		this.enqueueDialog(new MessageDialog(gameContext, text, yesText), DialogCloseMode.CLOSE_NONE, new DialogReferralBuyCallback(this));

	}

	/**
	 * The shown flag is set before the task is posted. A second call made before the task runs
	 * therefore finds it set and schedules nothing, so the promo appears at most once.
	 */
	public void showReferralPromoIfNeeded() {
		if (!gameContext.getGame().getModel().getPlayer().isReferralPromoShown()) {
			gameContext.getGame().getModel().getPlayer().setReferralPromoShown(true);
			gameContext.getGame().getUiRunner().runOnMainThread(true, new ReferralPromoTask(this, gameContext));
		}
	}

	/**
	 * HiddenItemsObserver calls this after putting the current request back at the head of the
	 * queue: the shown dialog is taken down, and showNextQueued brings it back later.
	 */
	static void refreshQueue(DialogQueue owner) {
		// The lock is taken here because dismissCurrent does not take it itself.
		synchronized (owner.shownDialogs) {
			owner.dismissCurrent();
		}
	}

	/**
	 * ToggleObserver calls this when the toggle turns on: the shown dialog gets its resources back.
	 */
	static void onToggleEnabled(DialogQueue owner) {
		owner.resumeCurrent();
	}

	/**
	 * ToggleObserver calls this when the toggle turns off: the shown dialog releases its resources.
	 */
	static void onToggleDisabled(DialogQueue owner) {
		owner.pauseCurrent();
	}

	// The names the rest of the game calls this queue's methods by.

	public void show(DialogBase presenter, DialogCloseMode closeMode, ActionHandler listener) {
		enqueueDialog(presenter, closeMode, listener);
	}

	/**
	 * Returns the same count as dismissAll, through the CLOSE_ALL branch of the policy switch.
	 */
	public int closeAll() {
		return dismissEverything();
	}

	public void showQueued() {
		showNextQueued();
	}

	/**
	 * isOpen, isShowing and isBlocking all give the same answer from hasDialogShowing; none of
	 * them looks at pending requests.
	 */
	public boolean isOpen() {
		return hasDialogShowing();
	}

	public boolean isShowing() {
		return hasDialogShowing();
	}

	public boolean isBlocking() {
		return hasDialogShowing();
	}

	public ObservableValue<ShownDialog> getShownDialog() {
		return getShownDialogs();
	}

	public void showPurchaseConfirmation(CurrencyAmount amount, String productName, Task skipAction, Task yesAction, Runnable noAction, ScreenType screenType) {
		confirmPurchase(amount, productName, skipAction, yesAction, noAction, screenType);
	}

	public void showPurchaseDialog(CurrencyAmount amount, String productName, Task skipAction, Task yesAction, Runnable noAction, ScreenType screenType) {
		confirmPurchase(amount, productName, skipAction, yesAction, noAction, screenType);
	}

	/**
	 * This five-argument overload leads to the breed confirmation. It differs from the purchase
	 * version only in taking no product name and a Task instead of a Runnable for the no action.
	 */
	public void showPurchaseConfirmation(CurrencyAmount breedCost, Task skipAction, Task yesAction, Task noAction, ScreenType screenType) {
		confirmBreed(breedCost, skipAction, yesAction, noAction, screenType);
	}

	public void showConfirm(CurrencyAmount amount, boolean isGift, Task skipAction, Task yesAction, Task cancelAction, ScreenType screenType) {
		confirmSellFish(amount, isGift, skipAction, yesAction, cancelAction, screenType);
	}

	public void showNotEnoughMoney() {
		showInsufficientFunds();
	}

	public void showNotEnoughFunds() {
		showInsufficientFunds();
	}

	public void showBuyTank(CurrencyAmount buyCost, Task skipAction, Task yesAction, Task noAction, ScreenType screenType) {
		confirmBuyTank(buyCost, skipAction, yesAction, noAction, screenType);
	}

	public void showUpgrade(CurrencyAmount enlargeCost, Task skipAction, Task yesAction, Task noAction, ScreenType screenType) {
		confirmEnlargeTank(enlargeCost, skipAction, yesAction, noAction, screenType);
	}

	public void showFreshWaterLocked() {
		showNoFreshwaterSkill();
	}

	public void showWaterTypeChanged(WaterType convertTo) {
		showConvertSuccess(convertTo);
	}

	public void showWaterTypeError(WaterType newWaterType) {
		showRemoveIncompatible(newWaterType);
	}

	public void showError(ProductInfo productInfo) {
		purchaseProduct(productInfo);
	}

	public void onAddonQueryFinished() {
		runErrorTask();
	}

	public void showPurchaseStatus(PurchaseStatus status) {
		handlePurchaseStatus(status);
	}

	/**
	 * Same path as showPurchaseStatus: a dialog task is posted only for a status that is not okay.
	 */
	public void show(PurchaseStatus status) {
		handlePurchaseStatus(status);
	}

	public void showPublished(Aquarium aquarium) {
		showMiddleStatus(aquarium);
	}

	public void showPublishFailed(Aquarium aquarium, String error) {
		showPublishFail(aquarium, error);
	}

	public void showGiftSentDialog(FriendList friend, Gift present) {
		showSendGiftSuccess(friend, present);
	}

	public void showGiftFailedDialog(FriendList friend, Gift present, String error) {
		showSendGiftFail(friend, present, error);
	}

	public void showConfirmation(Task yesAction, Task noAction, Task cancelAction, ScreenType screenType) {
		confirmDeleteGift(yesAction, noAction, cancelAction, screenType);
	}

	public void showGiftUnavailable() {
		showGiftNotReady();
	}

	public void showGiftsError(String internetError) {
		showGiftNetworkError(internetError);
	}

	public void showPublishedError(String internetError) {
		showFriendsNetworkError(internetError);
	}

	public void showGiftsMessage(String internetError) {
		showConfirmGiftsFail(internetError);
	}

	public void showGiftsRejected() {
		showGiftInboxFull();
	}

	public void showPrompt(Task yesAction) {
		showGiftVersionUpgrade(yesAction);
	}

	public void showCannotPlaceDialog() {
		showGiftPleaseWait();
	}

	public void showNotReadyMessage(FishReadiness fishReadiness) {
		showBreedState(fishReadiness);
	}

	public void showBreedBlockedMessage() {
		showNoBreederSkill();
	}

	public void showCannotBreed() {
		showNoBreederSkill();
	}

	public void showAdultMessage() {
		showFishFullyGrown();
	}

	public void showCareDialog(CurrencyAmount growCost, Task skipAction, Task yesAction, Task noAction, ScreenType screenType) {
		confirmGrowFor(growCost, skipAction, yesAction, noAction, screenType);
	}

	public void showNotEggMessage() {
		showAlreadyHatched();
	}

	public void showHatchDialog(CurrencyAmount hatchCost, Task skipAction, Task yesAction, Task noAction, ScreenType screenType) {
		confirmHatchFor(hatchCost, skipAction, yesAction, noAction, screenType);
	}

	public void showNotReadyUnhappy() {
		showCannotPlayUnhappy();
	}

	public void showNotReadyWait() {
		showCannotPlayWait();
	}

	public void showExitDialog(Task yesAction, Task noAction, Task cancelAction) {
		confirmExit(yesAction, noAction, cancelAction);
	}

	public void showPriceConfirmation(CurrencyAmount change, Task yesAction, Task noAction, Task cancelAction) {
		showSkillPointsChangeMoney(change, yesAction, noAction, cancelAction);
	}

	public void showConfirmation(String skillName, Task yesAction, Task noAction, Task cancelAction) {
		confirmGetSkill(skillName, yesAction, noAction, cancelAction);
	}

	public void showProgress(Task yesAction) {
		showNetworkPleaseWait(yesAction);
	}

	public void showProgressDialog(Task yesAction) {
		showNetworkPleaseWait(yesAction);
	}

	/**
	 * The no-argument overload starts the cloud wait. The Task overloads above start the network
	 * wait.
	 */
	public void showProgress() {
		showCloudPleaseWait();
	}

	public void showBackupDone(String timeText) {
		showBackupSuccess(timeText);
	}

	public void showBackupError(String error, String backendId) {
		showBackupFail(error, backendId);
	}

	public void showBackupFoundDialog(String backendId, Task yesRemote, Task yesLocal, TimeValue localTime, TimeValue remoteTime, int rewardsCount, int nextRestoredCoins, Wallet restoredMoney,
			int restoredLevel, int restoredSkill) {
		showRestoreQuestion(backendId, yesRemote, yesLocal, localTime, remoteTime, rewardsCount, nextRestoredCoins, restoredMoney, restoredLevel, restoredSkill);
	}

	public void showBackupErrorDialog(String error, String backendId) {
		showRestoreFail(error, backendId);
	}

	public void showNoBackupDialog(String backendId) {
		showRestoreNotFound(backendId);
	}

	public void showReferralCodeError(String error, String backendId) {
		showReferralCodeCreateFail(error, backendId);
	}

	public void showReferralError(String error) {
		showReferralProvideFail(error);
	}

	public void showErrorDialog(String error) {
		showReferralProvideFail(error);
	}

	public void showOfferwallDialog(int coins, int current, Task nextAction, Task yesAction, Task cancelAction, OfferwallController.OfferwallType offerwallType) {
		showVideoPromo(coins, current, nextAction, yesAction, cancelAction, offerwallType);
	}

	/**
	 * Overload resolution on (int, Task) selects the tutorial, as opposed to the other show
	 * overloads taking achievements, coins or statuses.
	 */
	public void show(int tutorialId, Task yesAction) {
		showTutorial(tutorialId, yesAction);
	}

	public void showMessage(int tutorialId, Task yesAction) {
		showTutorial(tutorialId, yesAction);
	}

	public void showWallpaperError() {
		showWallpaperUnavailable();
	}

	public void showSettingsError() {
		showGoOnlineUnavailable();
	}

	public void showStoreError() {
		showUpgradeUnavailable();
	}

	/**
	 * openStoreWithResult reports whether the store opened, which the rating flow needs.
	 */
	public void showStoreLinkError() {
		showRatingUnavailable();
	}

	public void showDebugDialog() {
		showTestingModeError();
	}

	public void showDeviceIdDialog(InjectorBase context) {
		showNoDeviceId(context);
	}

	/**
	 * The advanced settings' names (reached as l()): backup and restore in testing mode or without
	 * a device id, and the confirmation of a new game.
	 */
	public void O() {
		showTestingModeError();
	}

	public void a(InjectorBase context) {
		showNoDeviceId(context);
	}

	public void d(Task yesAction, Task noAction, Task cancelAction) {
		confirmStartNew(yesAction, noAction, cancelAction);
	}

	/**
	 * Shows the downsampling notice on the UI thread after textures were loaded at lower
	 * resolution for lack of memory.
	 */
	public void showOutOfMemoryWarning() {
		gameContext.getGame().getUiRunner().runOnMainThread(true, new OomDownsamplingTask(this, gameContext));
	}

	public void reportMetadataError(String error) {
		showFriendsNetworkError(error);
	}

	public void reportTanksError(String error) {
		showFriendsTanksFail(error);
	}

	public void refresh(Task yesAction) {
		showTanksVersionUpgrade(yesAction);
	}

	/**
	 * An error that the game survives (InjectorBase.reportError), from any thread: the
	 * game-exception dialog, shown on the UI thread.
	 */
	public void showError(final GameException exception) {
		// The exception is captured in an anonymous Task and run on the main thread, where the
		// dialog or AlertDialog can be created. afterExit is null, so no follow-up task is
		// attached.
		gameContext.getGame().getUiRunner().runOnMainThread(true, new Task(gameContext) {
			@Override
			protected void execute() {
				showGameException(exception, null);
			}
		});
	}

	public void reportOutOfMemory() {
		showOutOfMemoryWarning();
	}

	/**
	 * Both out-of-memory entry points post the same downsampling notice task.
	 */
	public void onOutOfMemory() {
		showOutOfMemoryWarning();
	}

	/**
	 * The main menu's More Games button, where more games can't be shown on this device.
	 */
	public void showUnknownFriend() {
		showMoreGamesUnsupported();
	}
}
