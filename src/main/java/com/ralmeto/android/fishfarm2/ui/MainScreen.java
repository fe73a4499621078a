/*
 * Hosts the splash and game screens and switches between them, tracking a ScreenState. On attach
 * it finds both children, gives them the injector once, registers itself on the listener bus,
 * stores the screen size and calls switchScreen. That shows the splash, then shows the game under
 * it with OpenGL, and hands the splash a chain of tasks that ends in showGame fading the splash
 * out. Bus callbacks go through runWhenReady, which runs a task at once when the splash screen has
 * been found and otherwise queues it in pendingActions for initialize to drain.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;
import com.ralmeto.android.fishfarm2.progressstate.LoadingStatus;
import com.ralmeto.android.fishfarm2.core.GameException;
import com.ralmeto.android.fishfarm2.core.Injectable;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.listener.ActionListener;
import com.ralmeto.android.fishfarm2.listener.FocusListener;
import com.ralmeto.android.fishfarm2.listener.PassiveListener;
import com.ralmeto.android.fishfarm2.listener.ReadyListener;
import com.ralmeto.android.fishfarm2.listener.ReloadListener;
import com.ralmeto.android.fishfarm2.listener.ResizeListener;
import com.ralmeto.android.fishfarm2.listener.StateListener;
import com.ralmeto.android.fishfarm2.listener.TickListener;
import com.ralmeto.android.fishfarm2.listener.UiListener;
import com.ralmeto.android.fishfarm2.listener.VisibilityListener;
import com.ralmeto.android.fishfarm2.settings.SettingItem;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.time.TimeValue;
import com.ralmeto.android.fishfarm2.ui.animation.AlphaFadeOut;
import com.ralmeto.android.fishfarm2.ui.bitmapcache.ImageKey;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class MainScreen extends FrameLayout implements 
ActionListener, 
ResizeListener, 
ReadyListener, 
StateListener, 
ReloadListener, 
PassiveListener, 
FocusListener, 
VisibilityListener, 
UiListener, 
TickListener,
LayoutApplicable,
Injectable  {

	private InjectorBase injector;

	SplashScreen splashScreen;

	GameScreen gameScreen;

	/**
	 * This flag and the one below make each child receive the injector only once, although
	 * setInjector runs again on each initialize and attach.
	 */
	private boolean gameInjected;

	private boolean splashInjected;

	/**
	 * In splash only the splash shows; in splashAndOpenGL the game screen is visible under the
	 * splash; game follows the fade-out in showGame.
	 */
	public enum ScreenState {
		splash,
		splashAndOpenGL,
		game
	}

	private ScreenState screenState;
	/**
	 * Set by the first of run2 or onReload; after that showGame does nothing.
	 */
	private boolean splashDismissed;
	/**
	 * False until the first onAttachedToWindow; switchScreen keeps rescheduling itself while it is
	 * false.
	 */
	private boolean attached;
	private List<Runnable> pendingActions = new ArrayList<Runnable>();


	public MainScreen(Context context) {
		super(context);
		initialize();
	}

	public MainScreen(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	private void initialize() {
		// In the constructor both lookups find nothing, since inflation adds children after
		// construction; onAttachedToWindow and applyLayout call this again once the children
		// exist.
		splashScreen = (SplashScreen)findViewById(R.id.mainscreen_splashScreen);
		gameScreen = (GameScreen)findViewById(R.id.mainscreen_gameScreen);
		if (!isInEditMode() && injector != null) {
			setInjector(injector);
		}
		// Each task is removed before it runs and the loop rechecks the size, so tasks queued
		// while draining also run, in order.
		while (pendingActions.size() > 0) {
			pendingActions.remove(0).run();
		}
	}

	@Override
	protected void onAttachedToWindow(){
		super.onAttachedToWindow();
		initialize();
		if (!isInEditMode()) {
			setInjector(injector);
			// The holder value is unwrapped twice and set to the screen size read from the
			// context.
			injector.getMainScreenHolder().getValue().getValue().setValue(ViewUtils.getScreenSize(injector.getContext()));
			attached = true;
			// Ticks reach the game screen only once it has been found.
			injector.getActivityInjector().getListenerBus().addTickListener(this);
			// The first switch has no save task and no resume task.
			switchScreen(null, null);
		}
	}

	@Override
	public void setInjector(InjectorBase injector) {
		this.injector = injector;
		// A child is only given the injector once it has been found.
		if (splashScreen != null && !splashInjected) {
			splashScreen.setInjector(injector);
			splashInjected = true;
		}
		if (gameScreen != null && !gameInjected) {
			gameScreen.setInjector(injector);
			gameInjected = true;
		}
		// Each listener interface has its own registration on the bus.
		injector.getActivityInjector().getListenerBus().addResizeListener(this);
		injector.getActivityInjector().getListenerBus().addFocusListener(this);
		injector.getActivityInjector().getListenerBus().setVisibilityListener(this);
		injector.getActivityInjector().getListenerBus().addStateListener(this);
		injector.getActivityInjector().getListenerBus().addReadyListener(this);
		injector.getActivityInjector().getListenerBus().addUiListener(this);
		injector.getActivityInjector().getListenerBus().addPreloadListener(this);
		injector.getActivityInjector().getListenerBus().addPassiveListener(this);
		injector.getActivityInjector().getListenerBus().addReloadListener(this);
	}

	final void showSplash() {
		// The screen is kept on during the splash; showGame later sets it from the screenOn
		// setting.
		ViewUtils.setKeepScreenOn(injector, true);
		if (screenState != ScreenState.splash) {
			// The reset steps run only on entering the splash state, so repeated calls keep the
			// running splash.
			splashScreen.markReady();
			splashScreen.setVisibility(View.VISIBLE);
			gameScreen.setVisibility(View.GONE);
			screenState = ScreenState.splash;
			splashScreen.onReset();
		}
	}



	/**
	 * Until attached, it reschedules itself every 100 ms. OpenGL starts behind the splash, the
	 * renderer makes the thumbnails once the splash sequence is done, and the game is shown after
	 * them.
	 */
	public void switchScreen(Task saveTask, Task resumeTask) {
		if (!attached) {			
			// Retried every 100 ms with the same tasks until onAttachedToWindow sets attached.
			injector.getActivityInjector().getTaskScheduler().schedule(new MainScreenSwitchTask(this, injector, saveTask, resumeTask), 100L);
		}
		else {
			showSplash();
			showSplashAndOpenGL(null);
			// The tasks are nested in this order: ThumbnailStartTask, CollectionThumbnailsTask,
			// ShowPanelTask, then MainScreenShowGameTask with resumeTask innermost. The splash
			// gets them together with saveTask and the stored screen size.
			splashScreen.runWhenReady(saveTask, new ThumbnailStartTask(injector, new CollectionThumbnailsTask(injector, new ShowPanelTask(this, injector, new MainScreenShowGameTask(this, injector, resumeTask)))), injector.getMainScreenHolder().getValue().getValue().getPoint());
		}
	}

	/**
	 * Makes the scaled images again behind the splash (the scaled-image error dialog).
	 */
	public void reload(Task saveTask, Task resumeTask) {
		switchScreen(saveTask, resumeTask);
	}

	public void showSplashAndOpenGL(Task onClose) {
		// Guarded by state, so a repeat call neither posts the panel task again nor calls prepare
		// again.
		if (screenState != ScreenState.splashAndOpenGL) {
			screenState = ScreenState.splashAndOpenGL;
			// The panel task is posted to the main thread with onClose, which is null when
			// switchScreen calls this.
			injector.getActivityInjector().getDispatcher().runOnMainThread(false, new ShowPanelTask(this, injector, onClose));
			splashScreen.setVisibility(View.VISIBLE);
			gameScreen.setVisibility(View.VISIBLE);
			injector.getActivityInjector().getGameInjector().getSessionInjector().getScreenTransitions().prepare();
		}
	}

	// waits until the tick counter moved on by more than two, at most about two seconds
	private void waitMinimumSplashTime() {
		long startCurrent = System.currentTimeMillis();
		long tick = injector.getNavigator().getTick();
		  while( true){
		       try{
		    	   Thread.sleep(10);
		    	   // Example: a start tick of 40 ends the wait once the tick reaches 43.
		    	   if (injector.getNavigator().getTick() > tick + 2) {
		    		   break;
		    	   }
		       } 
		       catch(InterruptedException ie){
		    	   break;
		       }
		       // The wait also stops after 2000 ms, or at once when the sleep is interrupted.
		       if (startCurrent + 2000 <= System.currentTimeMillis()) {
			       break;
		       }
		    }
	}
	
	/**
	 * Does nothing after run2 or onReload has set splashDismissed. It blocks for up to about two
	 * seconds, then fades the splash out over 500 ms.
	 */
	public void showGame() {
		if (!splashDismissed) {
			if (screenState != ScreenState.game) {
					// The loading status posted is phase startingGame with 100.
					injector.getActivityInjector().getGameInjector().getScreenInjector().getEventQueue().post(new LoadingStatus( injector, LoadingStatus.LoadingPhase.startingGame, 100));
					waitMinimumSplashTime();
					
					gameScreen.relayout();
					// The fade runs over 500 ms and ends in HideBannerTask; setting the state to
					// game below makes later calls skip this block.
					new AlphaFadeOut(500).animate(splashScreen, null, new HideBannerTask(this, injector));
					gameScreen.setVisibility(View.VISIBLE);
					screenState = ScreenState.game;
					gameScreen.resetHudState();
					injector.getActivityInjector().getPopups().processCacheItems();
					
			}
			// These two steps run on every call while splashDismissed is false, even if the game
			// is already shown. The cast requires the screenOn setting to hold a Boolean.
			ViewUtils.setKeepScreenOn(injector, (Boolean) injector.getActivityInjector().getGameInjector().getWorldInjector().getSettingsSource().getSetting(SettingItem.screenOn).getValue());
			injector.getActivityInjector().getGameInjector().getSessionInjector().getOverlaySource().startSession();
		}
	}

	public ScreenState getScreenState() {
		return screenState;
	}

	@Override
	public void applyLayout(Resources res, Point size) {
		// Children are looked up again, then the whole splash sequence runs with an
		// ApplyLayoutSizeTask as its save task.
		initialize();
		switchScreen(new ApplyLayoutSizeTask(this, injector, res, size), null);
	}

	@Override
	public void onResize(Resources res, Point size) {
		applyLayout(res, size);
	}

	public void onTick(TimeValue tick) {
		gameScreen.onTick(tick);
	}

	/**
	 * Each hub tick hands the current time to the game screen's idle timer.
	 */
	@Override
	public void onTick() {
		onTick(injector.getPreferences().getCurrentTime());
	}

	@Override
	public void onFocus() {
		// Like the other bus callbacks, this goes through runWhenReady and may be queued.
		runWhenReady(new ResetFlagsTask(this, injector));
	}

	@Override
	public void onVisibility(boolean visible) {
		runWhenReady(new ConditionalResumeTask(this, injector, visible));
	}

	@Override
	public void onState(ImageKey key) {
		runWhenReady(new ShowBackgroundDialogTask(this, injector));
	}


	@Override
	public void run2() {
		// Only the first of run2 and onReload acts, since both check and set splashDismissed.
		if (!splashDismissed) {
			splashDismissed = true;
			runWhenReady(new ShowDialogTask(this, injector));
		}
	}

	@Override
	public void onReload() {
		if (!splashDismissed) {
			splashDismissed = true;
			runWhenReady(new MainScreenOpenDialogTask(this, injector));
		}
	}

	private void runWhenReady(Task task) {
		// Readiness is judged only by whether the splash screen has been found.
		if (splashScreen != null) {
			task.run();
		}
		else {
			pendingActions.add(task);
		}
	}

	@Override
	public void onState(ValueStore prefs) {
		runWhenReady(new MainScreenLoadTask(this, injector, prefs));
	}

	public void refreshGame() {
		gameScreen.onUserActivity();
	}

	/**
	 * A popup was opened: it counts as the player's activity, so the HUD's idle countdown restarts.
	 */
	public void onPopupOpened() {
		refreshGame();
	}
	
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas c) {
		try {
			// A StackOverflowError while drawing is reported instead of rethrown; other errors
			// propagate.
			super.onDraw(c);
		}
		catch (StackOverflowError stoe) {
			injector.reportError(new GameException("Memory problem with UI", stoe, "MainScreen", "onDraw"));
		}
	}
	
	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		boolean changed = false;
		try {
			// Returns false if drawing the child threw; any other Throwable goes to the activity's
			// error reporter instead of injector.reportError.
			changed = super.drawChild(canvas, child, drawingTime);
		}
		catch (StackOverflowError stoe) {
			injector.reportError(new GameException("Memory problem with UI", stoe, "MainScreen", "drawChild"));
		}
		catch (Throwable e) {
			injector.getActivityInjector().getErrorReporter().report(new GameException("Problem with UI", e, "MainScreen", "drawChild"));
		}
		return changed;
	}

	@Override
	protected void dispatchDraw(Canvas canvas){
		try {
			// Handled the same way as onDraw: only a StackOverflowError is caught and reported.
			super.dispatchDraw(canvas);
		}
		catch (StackOverflowError stoe) {
			injector.reportError(new GameException("Memory problem with UI", stoe, "MainScreen", "dispatchDraw"));
		}
	}
}
