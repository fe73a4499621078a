/*
 * Renders the activity's game view on a GLSurfaceView, drawing the fish farm scene or the
 * coins-collect actor by view mode, and only in the startingGame loading phase. Three change
 * listeners call updateRenderMode, which switches the surface between continuous and on-demand
 * rendering from the screen stack, the visibility state and one boolean observable. Posted tasks
 * become GLSurfaceView events. A waiting thumbnail task is handed on, once the thumbnail renderer
 * is ready, through the main thread and back into postTask. getPriority also sets the calling
 * thread's priority.
 */
package com.ralmeto.android.fishfarm2.rendering;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.ralmeto.android.fishfarm2.render.actor.BaseActor;
import com.ralmeto.android.fishfarm2.aj.itemset.ItemSet;
import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.framerate.FrameRateMode;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.progressstate.LoadingStatus;
import com.ralmeto.android.fishfarm2.modes.ViewMode;
import com.ralmeto.android.fishfarm2.screenshot.ScreenshotSaver;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.texturecache.ActiveTextureManager;
import com.ralmeto.android.fishfarm2.texturecache.TextureCreationManager;
import com.ralmeto.android.fishfarm2.thumbnail.ThumbnailRenderer;
import com.ralmeto.android.fishfarm2.touch.ModeTouchController;
import com.ralmeto.android.fishfarm2.touch.TouchController;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenEntry;
import com.ralmeto.android.fishfarm2.ui.screens.VisibilityState;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.minigame.GameState;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

public class GameRenderer extends BaseRenderer {

	/**
	 * Registered in bindObservers; the paused listener feeds wasReset, and the other three
	 * recompute the render mode.
	 */
	private ChangeListener<Boolean> pausedObserver = new PausedObserver(this);
	private ChangeListener<Boolean> renderModeObserver = new RenderModeObserver(this);
	private ChangeListener<VisibilityState> screenModeObserver = new ScreenModeObserver(this);
	private ChangeListener<Stack<ScreenEntry>> screenStack = new StackObserver(this);
	List<ScreenEntry> screenEntries = new ArrayList<ScreenEntry>();
	
	/**
	 * Reused every frame: drawGame clears it, the two panel passes fill it, and drawSprites hands
	 * it to each scene's panel.
	 */
	private ItemSet renderQueue = ItemSet.create();
	private Task thumbnailTask;
	/**
	 * A Vector, so queueAction can be called from any thread; drawGame runs at most one action per
	 * frame, oldest first.
	 */
	private List<Runnable> pendingActions = new Vector<Runnable>();
	List<Aquarium> sceneList = new ArrayList<Aquarium>();
	/**
	 * The provider drawn in the last frame; a different provider marks a scene switch.
	 */
	private Provider lastScene;
	private ThumbnailRenderer layerState;
	private ActiveTextureManager uiLayer;
	private ScreenshotSaver thumbnailCache;
	private ModeTouchController menuState;
	
	public GameRenderer(InjectorBase context) {
		super(context);
		
		layerState = new ThumbnailRenderer(this.context);
		uiLayer = new ActiveTextureManager(this.context);
		thumbnailCache = new ScreenshotSaver(this.context);
		menuState = new ModeTouchController(this.context);
	}
	
	@Override
	public void initialize() {
		super.initialize();
		thumbnailCache.b();
		layerState.b();
		uiLayer.b();
		menuState.b();
		bindObservers();
	}
	
	private void bindObservers() {
		context.getActivityInjector().z().g().a(screenStack);
		context.getActivityInjector().z().h().a(screenModeObserver);
		context.getActivityInjector().f().f().A().a(renderModeObserver);
		context.getActivityInjector().f().f().h().a(pausedObserver);
		// Seeds wasReset from the current value of the same observable that pausedObserver listens
		// to.
		wasReset = context.getActivityInjector().f().f().h().b();
	}
	
	/**
	 * The switch to continuous happens only when the surface is not already continuous, and
	 * resetTimer runs first so the first continuous frame's delta counts from now. The on-demand
	 * branch sets the mode on every call.
	 */
	final void updateRenderMode() {
		if (shouldRenderContinuously()) {
			if (context.getMainScreenHolder().a().b().d().getRenderMode() != GLSurfaceView.RENDERMODE_CONTINUOUSLY) {
				resetTimer();
				context.getMainScreenHolder().a().b().d().setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
			}
		} else {
			context.getMainScreenHolder().a().b().d().setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		}
	}
	
	/**
	 * Checked in order: a true A() value, an empty screen stack, no non-null entries, or the
	 * hideTemporarily state each mean continuous. Otherwise the loop below decides, and with no
	 * matching screen the answer is still true.
	 */
	private boolean shouldRenderContinuously() {
		if (context.getActivityInjector().f().f().A().b()) {
			return true;
		}
		
		Stack<ScreenEntry> screenStack = context.getActivityInjector().z().g().b();
		if (screenStack.size() == 0) { // no current screen.
			return true;
		} else {
			context.getInventory().copyNonNull(screenStack, screenEntries);
			
			if (screenEntries.size() == 0) { // no screen should be rendered.
				screenEntries.clear();
				return true;
			} else if (context.getActivityInjector().z().h().b() == VisibilityState.hideTemporarily) {
				return true;
			} else { 
				// any shown screen with i() set and m() unset stops continuous rendering
				for (ScreenEntry screenEntry : screenEntries) {
					if (screenEntry.getScreen().i() && !screenEntry.getScreen().m()) {
						screenEntries.clear();
						return false;
					}
				}
				
				screenEntries.clear();
				return true;
			}
		}
	}
	
	@Override
	public void suspend() {
		// The GLSurfaceView is paused first, then the base caches and this class's four parts;
		// reload below mirrors this, with the view resumed first.
		GLSurfaceView surfaceView = context.getMainScreenHolder().a().b().d();
		
		if (surfaceView != null) {
			surfaceView.onPause();
		}
		
		super.suspend();
		thumbnailCache.d();
		layerState.d();
		uiLayer.d();
		menuState.d();
	}

	@Override
	public void reload() {
		GLSurfaceView surfaceView = context.getMainScreenHolder().a().b().d();
		
		if (surfaceView != null) {
			surfaceView.onResume();
		}
		
		super.reload();
		thumbnailCache.e();
		layerState.e();
		uiLayer.e();
		menuState.e();
	}

	@Override
	public void reset() {
		super.reset();
		thumbnailCache.c();
		layerState.c();
		uiLayer.c();
		menuState.c();
	
		thumbnailCache = null;
		layerState = null;
		uiLayer = null;
		menuState = null;
	}
	
	private boolean isFishFarmMode() {
		return context.getActivityInjector().f().f().y().b() == ViewMode.fishFarm;
	}
	
	private boolean isCoinsCollectMode() {
		return context.getActivityInjector().f().f().y().b() == ViewMode.coinsCollect;
	}

	@Override
	protected void onUpdate(float delta) {
		// From here on, postTask sends tasks to the GL thread instead of parking them, until the
		// next suspend.
		rendering = true;
		updateThumbnail();
		
		// Outside the startingGame phase, or in any other view mode, nothing is drawn or cleared,
		// but parked tasks and the thumbnail renderer still run.
		if (context.getActivityInjector().f().f().C().b().getPhase() == LoadingStatus.LoadingPhase.startingGame) {
			if (isFishFarmMode()) {
				drawGame(delta);
			} else if (isCoinsCollectMode()) {
				drawCoins(delta);
			}
		}

		runPendingTasks();
		layerState.update(getFrameCounter(), UpdateMode.full);
	}

	private void drawGame(float delta) {
		renderQueue.clear();
		
		Provider sceneProvider = context.getActivityInjector().f().g().o().h().b();
		Aquarium scene = sceneProvider.getValue();
		
		if (scene != null) {
			// On a provider change, the new scene gets onPause before it is drawn, and the
			// ItemDrawTask posted below calls onResume later, not within this draw.
			if (sceneProvider != lastScene) {
				scene.onPause();
			}
			
			// Depth writes must be on before the clear, because glClear leaves the depth buffer
			// untouched while the depth mask is false, and the previous frame ended with it false.
			GLES20.glDepthMask(true);
			GLES20.glClearColor(0, 0, 0,  1);
			GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_COLOR_BUFFER_BIT);
			
			getTexturePage().advance(delta);
			scene.getBasePanel().a(delta);
			
			// The first panel pass draws with blending off. The second draws with blending on and
			// depth writes off, still testing against the depth the first pass wrote.
			GLES20.glDisable(GLES20.GL_BLEND);
			scene.getBasePanel().a(false, renderQueue);
			GLES20.glEnable(GLES20.GL_BLEND);
			GLES20.glDepthMask(false);
			
			scene.getBasePanel().b(false, renderQueue);
			
			if (sceneProvider != lastScene) {
				postTask(false, new ItemDrawTask(this, context, scene));
			}
			
			lastScene = sceneProvider;
		} else {
			// Clearing lastScene makes the next non-null scene count as a switch again.
			lastScene = null;
		}
		if (pendingActions.size() > 0) {
			pendingActions.remove(0).run();
		}
		drawSprites(renderQueue);
	}
	
	public void queueAction(Task task) {
		pendingActions.add(task);
	}

	/**
	 * The thumbnail precomputation (actions/CollectionLoader) queues its GL work here.
	 */
	public void queue(boolean block, Task task) {
		postTask(block, task);
	}

	/**
	 * The genome textures kept in storage, narrowed by SelectionMode.
	 */
	public ActiveTextureManager getTabFilter() {
		return getActiveTextureManager();
	}

	public GameRenderer getSceneHolder() {
		return this;
	}

	/**
	 * The scene drawn in the last frame, null while there is none.
	 */
	public Provider getBoard() {
		return lastScene;
	}

	/**
	 * Copies the non-null scenes into sceneList and asks each one with a panel to handle
	 * renderQueue. The panel is cleared where a(renderQueue) returns true, and sceneList is
	 * emptied afterwards for reuse.
	 */
	private void drawSprites(ItemSet renderQueue) {
		context.getInventory().copyNonNull(context.getActivityInjector().f().h().p().f().b(), sceneList);
		int sceneCount = sceneList.size();
		
		for (int i = 0; i < sceneCount; i++) {
			Aquarium scene = sceneList.get(i);
			if (scene.hasPanel()) {
				if (scene.getBasePanel().a(renderQueue)) {
					scene.clearPanel();
				}
			}
		}
		
		sceneList.clear();
	}

	private void drawFishFarm() {
		getFrameRecorder().setViewport(context);
		Aquarium scene = context.getActivityInjector().f().g().o().h().b().getValue();

		if (scene != null) {
			scene.getPanel().d();
		}
	}
	
	private void drawCoinsCollect() {
		BaseActor baseActor = context.getActivityInjector().f().f().w().e();
		
		if (baseActor != null) {
			baseActor.onAttach();
		}
	}
	
	/**
	 * setAlpha receives the frame delta. With no actor, the screen is only cleared to black.
	 */
	private void drawCoins(float delta) {
		BaseActor baseActor = context.getActivityInjector().f().f().w().e();
		
		if (baseActor != null) {
			baseActor.setAlpha(delta);
			
			GLES20.glDepthMask(true);
			GLES20.glClearColor(0, 0, 0,  1);
			GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_COLOR_BUFFER_BIT);
			GLES20.glDisable(GLES20.GL_BLEND);
			baseActor.draw();
			GLES20.glEnable(GLES20.GL_BLEND);
			GLES20.glDepthMask(false);
			baseActor.update();
		} else {
			GLES20.glClearColor(0, 0, 0,  1);
			GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_COLOR_BUFFER_BIT);
		}
		
	}

	@Override
	protected void onTick() {
	}
	
	@Override
	protected void onFrameStart() {
		if (isFishFarmMode()) {
			drawFishFarm();
		} else if (isCoinsCollectMode()) {
			drawCoinsCollect();
		}
		
		
		updateThumbnail();
	}

	@Override
	protected void runOnRenderThread(boolean block, Task task) {
		// Runs inline only when block is set and the caller is the render thread. A blocking call
		// from another thread is still only queued with queueEvent and does not wait.
		if (block && Thread.currentThread() == renderThread) {
			task.run();
		} else {
			context.getMainScreenHolder().a().b().d().queueEvent(task);
		}
	}

	public ThumbnailRenderer getThumbnailRenderer() {
		return layerState;
	}

	public ThumbnailRenderer getScreen() {
		return getThumbnailRenderer();
	}

	/**
	 * Asks for one frame: the farm tick redraws the tank also while the surface renders only on
	 * demand.
	 */
	public void refresh() {
		GLSurfaceView surfaceView = context.getMainScreenHolder().a().b().d();
		if (surfaceView != null) {
			surfaceView.requestRender();
		}
	}

	@Override
	public ScreenshotSaver getScreenshotSaver() {
		return thumbnailCache;
	}

	private boolean isThumbnailReady() {
		boolean ready = false;
		if (context.getMainScreenHolder().a().a().b()) {
			float rotateX = context.getMainScreenHolder().a().a().a();
			float desiredRotateX = context.getMainScreenHolder().a().a().getRequested();
			
			// Ready only while b() is true and the current and requested values share a sign and
			// lie within 0.1 of each other. For example, 0.95 against 1.0 is ready, while -0.05
			// against 0.05 is not, because the signs differ.
			if (Math.abs(Math.signum(rotateX) - Math.signum(desiredRotateX)) < 0.1f && Math.abs(desiredRotateX - rotateX) < 0.1f) {
				ready = true;
			}
		}
		
		return ready;
	}
	
	/**
	 * Each attempt sets the computingStaticThumbnails loading status. The task leaves the field
	 * only when loadThumbSize succeeds, so it is handed on once: through ThumbnailTask on the main
	 * thread, then ThumbnailDrawTask, then postTask. A failed attempt keeps the task for the next
	 * frame.
	 */
	private void updateThumbnail() {
		if (thumbnailTask != null && isThumbnailReady()) {
			context.getActivityInjector().f().f().C().a(new LoadingStatus(context, LoadingStatus.LoadingPhase.computingStaticThumbnails));
			boolean success = layerState.loadThumbSize();
			
			if (success) {
				Task computeTask = thumbnailTask;
				thumbnailTask = null;
				context.getActivityInjector().C().runOnMainThread(false, new ThumbnailTask(this, context, computeTask));
			}
		}
	}

	public void setThumbnailTask(Task task) {
		thumbnailTask = task;
	}

	@Override
	public TextureCreationManager getUiLayer() {
		return uiLayer;
	}
	
	public ActiveTextureManager getActiveTextureManager() {
		return uiLayer;
	}

	@Override
	public TouchController getMenuState() {
		return menuState;
	}
	
	/**
	 * In coins mode, while the game is not running, this returns the low frame rate and sets
	 * minimum thread priority. Farm mode does the same while a screen is stacked and not hidden
	 * temporarily. Otherwise those modes set maximum priority and return the base -1; any other
	 * view mode changes nothing.
	 */
	@Override
	public int getPriority() {
		if (isCoinsCollectMode()) {
			if (context.getActivityInjector().f().f().w().b().b() != GameState.running) {
				Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
				return FrameRateMode.low.getFps();
			}
			Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
		} else if (isFishFarmMode()) {
			if (!context.getActivityInjector().z().g().b().empty() && context.getActivityInjector().z().h().b() != VisibilityState.hideTemporarily) {
				
				Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
				return FrameRateMode.low.getFps();
			}
			Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
		}
		
		return super.getPriority();
	}
}
