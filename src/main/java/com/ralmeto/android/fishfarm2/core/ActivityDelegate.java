/*
 * Forwards the Android activity callbacks to the injector and to the registered Lifecycle
 * components. onCreate runs its steps in a fixed order: crash handler first, then subsystems,
 * window, views and finally loading. Loading ends through onEngineLoaded and onViewLoaded, which
 * may arrive in either order, and only once both have come does startIfReady tear the start
 * screens down. The two flags, the component list and the crash handler are the state shared by
 * these callbacks.
 */
package com.ralmeto.android.fishfarm2.core;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.LogoScreen;
import com.ralmeto.android.fishfarm2.ui.MainScreen;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

public abstract class ActivityDelegate {

	protected InjectorBase injector;
	private CrashHandler crashHandler;
	
	/**
	 * Each flag is set once by its own callback and never cleared here, so both must be true
	 * before startIfReady acts.
	 */
	private boolean engineLoaded;
	private boolean viewLoaded;
	/**
	 * Components are reloaded, suspended and reset in the order they were registered.
	 */
	private final List<Lifecycle> components = new ArrayList<Lifecycle>();
	
	public ActivityDelegate(InjectorBase injector) {
		this.injector = injector;
	}
	
	public void onCreate(Bundle savedInstanceState) {
		// Installed before anything else so that a throwable from subsystem, window or view setup
		// reaches the crash dispatcher.
		installCrashHandler();
		
		initSubsystems();
		
		// Window features must be requested before setContentView, which initViews calls next, or
		// Android throws.
		setupWindow();

		initViews();

		// Loading starts last, once the main screen has been handed to the main screen container.
		startLoading();
	}

	public void onStart() {
		// onStart maps to the injector's onResume, and onStop to its onPause.
		injector.onResume();
	}

	public void onResume() {
		// The injector's resources are restored before any component reloads.
		injector.updateResources();
		for (Lifecycle component : components) {
			component.reload();
		}
	}

	public void onPause() {
		injector.releaseResources();
		for (Lifecycle component : components) {
			component.suspend();
		}
	}

	public void onRestart() {
		//nothing to do
	}

	/**
	 * The activity's window is gone, its views detached: the registered components reset and the
	 * injector's tasks stop.
	 */
	public void onDetach() {
		for (Lifecycle component : components) {
			component.reset();
		}
		// Clearing the list means a later onResume or onPause touches no component until new ones
		// register.
		components.clear();
		// The popups kept in the screen cache hold this activity's injector.
		ScreenType.disposeAll(injector);
		injector.destroy();
	}

	/**
	 * Registers a component that follows the activity: it reloads on resume, suspends on pause and
	 * resets once the activity's window is gone, in the order of registration.
	 */
	public void register(Lifecycle component) {
		components.add(component);
	}

	public void onStop() {
		injector.onPause();
	}
	
	public void onEngineLoaded() {
		engineLoaded = true;
		startIfReady();
	}
	
	@SuppressLint("MissingSuperCall")
	public void onViewLoaded() {
		viewLoaded = true;
		startIfReady();
	}

	// Once both the engine and the view are loaded, the start screens are torn down.
	private void startIfReady() {
		// For example, if onEngineLoaded comes first, viewLoaded is still false and nothing
		// happens; the later onViewLoaded finds both true and runs the teardown. Since the flags
		// stay true, any further call of either callback runs it again.
		boolean startApp = engineLoaded && viewLoaded;
		if (startApp) {
			setUpInjector(injector);
			injector.getMainScreenHolder().getScreenManager().getMainScreenContainer().getContainerView().removeAllViews();
			// Replacing the content with an empty TextView drops the main layout from the window.
			injector.getActivityInjector().getActivity().setContentView(new TextView(injector.getActivityInjector().getActivity()));
			injector.destroy();
			// Released last so throwables during the teardown still reach the dispatcher;
			// detaching it makes the dispatcher forward later ones to the previous handler.
			releaseCrashHandler();
		}
	}

	public void onDestroy() {
		injector.getActivityInjector().getDeviceManager().release();
	}

	public void onRestoreState(Bundle bundle) {
		//nothing to do
	}

	public void onSaveState(Bundle bundle) {
		//nothing to do
	}

	public void onConfigurationChanged(Configuration newConfig) {
		// A portrait configuration is ignored; any other orientation notifies the device manager.
		if (newConfig.orientation != Configuration.ORIENTATION_PORTRAIT) {
			injector.getActivityInjector().getDeviceManager().onNonPortraitOrientation();
		}
	}

	public boolean createOptionsMenu(Menu menu) {
		return true;
	}

	public boolean prepareOptionsMenu(Menu menu) {
		return true;
	}
	
	public boolean onBackPressed() {
		injector.getActivityInjector().getSessionHolder().getSession().getActivityEventHandler().onBackPressed();
		// The session's event handler is always told first; navigation back happens only while the
		// input lock is free, and a held lock returns false.
		return !injector.getActivityInjector().getInputLock().isLocked() ? injector.getActivityInjector().getNavigator().navigateBack() : false;
	}

	protected void setupWindow() {
		injector.getActivityInjector().getActivity().requestWindowFeature(Window.FEATURE_NO_TITLE);
		injector.getActivityInjector().getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	protected void initViews() {
		injector.getActivityInjector().getActivity().setContentView(R.layout.screen_main);
		
		MainScreen mainScreen = (MainScreen) injector.getActivityInjector().getActivity().findViewById(R.id.mainscreen_mainScreen);
		LogoScreen logoScreen = (LogoScreen) injector.getActivityInjector().getActivity().findViewById(R.id.mainscreen_logoScreen);
		
		mainScreen.setInjector(injector);
		logoScreen.setInjector(injector);
		
		ViewUtils.setImmersiveMode(injector, logoScreen);
		ViewUtils.setImmersiveMode(injector, mainScreen);
		
		injector.getMainScreenHolder().getScreenManager().getMainScreenContainer().setMainScreen(mainScreen);
	}
	
	protected void installCrashHandler() {
		crashHandler = createCrashHandler();
		crashHandler.install();
	}
	
	protected void releaseCrashHandler() {
		// The null check lets this run twice or before any install without failing.
		if (crashHandler != null) {
			crashHandler.detach();
		}
		crashHandler = null;
	}

	protected void startLoading() {
		injector.getActivityInjector().getLoader().startLoading();
	}

	/**
	 * The default only disposes the cached screens; subclasses may override it.
	 */
	protected void setUpInjector(InjectorBase injector) {
		ScreenType.disposeAll(injector);
	}
	
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// The result goes to the three receivers in this order.
		injector.getActivityInjector().getRequestHandler().onActivityResult(requestCode, resultCode, data);
		injector.getActivityInjector().getResultDispatcher().onActivityResult(requestCode, resultCode, data);
		injector.getActivityInjector().getSessionHolder().getSession().getActivityEventHandler().onActivityResult(requestCode, resultCode, data);
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		// Losing focus pauses the injector and regaining it unpauses it.
		injector.setPaused(!hasFocus);
	}
	
	protected abstract CrashHandler createCrashHandler();
	
	protected abstract void initSubsystems();
}
