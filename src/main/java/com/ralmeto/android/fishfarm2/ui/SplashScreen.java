/*
 * Splash view that inflates a loading layout, mirrors the model's loading status into a progress
 * bar and text, and coordinates when loading work may start. Construction inflates the layout and
 * finds the views; setInjector must come next, because binding, readiness checks and scheduling
 * all go through the injector. While the view is attached, a cached SplashProgressListener is
 * registered on the status holder, and it is removed on detach. runWhenReady builds a load task
 * and either runs it at once or parks it on the touch map. onServerReady removes state listeners
 * before a completion task is scheduled on the loading flow.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.progressstate.LoadingStatus;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.reusable.FontAwareTextView;

public class SplashScreen extends FrameLayout implements InjectableView {

	/**
	 * Null until setInjector. bindData checks for null, but unbindListener, markReady and the
	 * scheduling methods dereference it directly.
	 */
	InjectorBase injector;

	FontAwareTextView loadingText;
	ImageView loaderImage;
	/**
	 * Created lazily by getSceneListener and then kept, so the instance removed on detach is the
	 * one that bindData added.
	 */
	private ChangeListener<LoadingStatus> sceneListener;
	ProgressBar progressBar;

	public SplashScreen(Context context) {
		super(context);
		initView(context);
	}

	public SplashScreen(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public SplashScreen(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		inflateLayout(context);
		findViews();
	}

	private void inflateLayout(Context context) {
		LayoutInflater inflater = null;
		// Falls back through progressively lighter layouts. Any Throwable from the full layout
		// clears the partially added children and tries the memory-aware layout; a failure there
		// clears again and tries the minimal one. A failure of that last inflate propagates to the
		// constructor.
		try {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			inflater.inflate(R.layout.screen_splash,this);
		} catch (Throwable exception) {
			try{
				removeAllViews();
				inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				inflater.inflate(R.layout.screen_splash_memoryaware,this);
			}catch(Throwable exception2){
				removeAllViews();
				inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				inflater.inflate(R.layout.screen_splash_memoryaware_min,this);
			}
		}
	}
	

	private void findViews() {
		loadingText = (FontAwareTextView) findViewById(R.id.splashscreen_text);
		loaderImage = (ImageView) findViewById(R.id.splashscreen_image);
		progressBar = (ProgressBar) findViewById(R.id.splashscreen_progress);
	}


	@Override
	public void setInjector(InjectorBase injector) {
		this.injector = injector;
		loadingText.setInjector(this.injector);
		bindData();
	}

	private ChangeListener<LoadingStatus> getSceneListener() {
		if (sceneListener == null) {
			sceneListener = new SplashProgressListener(this,injector);
		}
		return sceneListener;
	}

	private void bindData() {
		// Runs from both setInjector and onAttachedToWindow; before an injector is set it does
		// nothing.
		if (injector != null) {
			// The current status is copied into the views before the listener is added, so the bar
			// and text are correct even if no change arrives.
			progressBar.setProgress(injector.getActivityInjector().getGame().getModel().getStatusHolder().getValue().getProgress());
			loadingText.setText(injector.getActivityInjector().getGame().getModel().getStatusHolder().getValue().getMessage());
			injector.getActivityInjector().getGame().getModel().getStatusHolder().addListener(getSceneListener());
		}
	}

	private void unbindListener() {
		injector.getActivityInjector().getGame().getModel().getStatusHolder().removeListener(getSceneListener());
	}

	@Override
	public void applyLayout(Resources resources, Point surface) {
		loadingText.applyLayout(resources, surface);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// An InjectionException from the lookup chain is swallowed so that detaching does not fail
		// on it; other exceptions still propagate.
		try {
			unbindListener();
		} catch (InjectionException notReady) {
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		bindData();
	}

	public void markReady() {
		// Sets the model's load flag to true; the injector must already be set.
		injector.getActivityInjector().getGame().getModel().getLoadFlag().set(true);
	}




	public void onReset() {
		
	}

	

	private boolean isPointClear() {
		// Defaults to true when no injector is set; it becomes false only when the touch map
		// reports ready for the screen-size point.
		boolean ret = true;

		if (injector != null) {
			Point point = injector.getMainScreenHolder().getLayout().getScreenSize().get();
			if (injector.getActivityInjector().getTouchMap().isReady(point)) {
				ret = false;
			}

		}

		return ret;
	}

	/**
	 * 
	 * Runs the load task right away when the screen-size point hits the touch
	 * map; otherwise the load task is registered on the touch map for that
	 * point.
	 * 
	 * @param onReachJob
	 * @param onClearJob
	 * @param surface
	 */
	public void runWhenReady(Runnable onReachJob, Runnable onClearJob, Point surface) {

		// The delayed task carries both jobs and the surface, and it is passed into the load task.
		SplashDelayedTask delayedClearTask = new SplashDelayedTask(this,injector,onReachJob,onClearJob,surface);

		Task loadTask = new SplashScreenTask(this,injector,surface,delayedClearTask);

		// The load task runs immediately when the touch map is ready for the screen-size point;
		// otherwise it is added as a pending callback for that point. The else branch reads the
		// injector, so the injector must be set even though isPointClear tolerates null.
		if (!isPointClear()) {
			loadTask.run();
		} else {
			Point point = injector.getMainScreenHolder().getLayout().getScreenSize().get();
			injector.getActivityInjector().getTouchMap().addPendingCallback(point, loadTask);
		}

	}

	/**
	 * Starts the loading flow with the given task, or retries after a delay
	 * while the save state is still loading.
	 * 
	 * @param execute
	 */
	void runWhenReady(Task execute) {

		if (!injector.getActivityInjector().getSaveState().isLoading()) {
			
			// Once loading has finished, execute goes to the loading flow's main-thread runner
			// with a true flag. While loading is still in progress, a DownloadExtensionTask
			// wrapping execute is posted on the inventory with a delay of 1000L.
			injector.getActivityInjector().getLoadingFlow().runOnMainThread(true, execute);
		} else {
			injector.getInventory().postDelayed(new DownloadExtensionTask(this,injector,execute), 1000L);
		}
	}

	/**
	 * 
	 * Removes the given state listeners and schedules the completion task.
	 */
	final void onServerReady(Runnable onReachJob, Runnable onGetJob, ChangeListener<Boolean> onChangedCallback, ChangeListener<Integer> networkCallback, 
			ChangeListener<Boolean> butobtainedcallback,
			ChangeListener<Boolean> networkStatusCallback, Point surface) {
		// Each listener is removed from a different holder. butobtainedcallback comes off the
		// dialog showing flag, onChangedCallback off the play timer's applied value,
		// networkCallback off the play timer's counter, and networkStatusCallback off the surface
		// ready flag.
		injector.getMainScreenHolder().getDisplay().getDialogState().getShowing().removeListener(butobtainedcallback);
		injector.getActivityInjector().getPlayTimer().getApplied().removeListener(onChangedCallback);
		injector.getActivityInjector().getPlayTimer().getCounter().removeListener(networkCallback);
		injector.getMainScreenHolder().getDisplay().getSurface().getReadyFlag().removeListener(networkStatusCallback);
		scheduleRun(onReachJob, onGetJob, surface);
	}

	/**
	 * Schedules the completion task on the loading flow.
	 * 
	 * @param onReachJob
	 * @param onGetJob
	 * @param surface
	 */
	private void scheduleRun(Runnable onReachJob, Runnable onGetJob,
			Point surface) {

		// The completion task receives the surface and both jobs and is scheduled with a delay
		// argument of 1.
		injector.getActivityInjector().getLoadingFlow().schedule(new PointMatchCompletionTask(this,injector,surface,onReachJob,onGetJob), 1L);

	}

	public void setGrayOut(boolean state) {
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);

		// GONE drops the loader bitmap to free memory. Any other visibility reloads the bitmap,
		// falling back to the memory-aware and then the minimal drawable after an
		// OutOfMemoryError, with a gc request before each retry. If all three attempts fail, the
		// error is swallowed and the image is left as it was.
		if (visibility == View.GONE) {
			loaderImage.setImageBitmap(null);
		} else {

			try {
				loaderImage.setImageResource(R.drawable.loader);
			} catch (OutOfMemoryError exception) {
				System.gc();
				try {
					loaderImage.setImageResource(R.drawable.loader_memoryaware);
				} catch (OutOfMemoryError exception2) {
					System.gc();
					try{
						loaderImage.setImageResource(R.drawable.loader_memoryaware_min);
					}catch(OutOfMemoryError exception3){

					}
				}
			}
		}
	}

}
