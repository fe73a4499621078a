/*
 * Drives per-frame rendering and owns the GL caches that each frame stamps and updates. In
 * frame(), computeDelta turns wall-clock time into a clamped step, and advanceFrame bumps
 * frameCounter and stamps four caches with it. The subclass's onUpdate then draws, and
 * updateLayers gives the caches and the UI layer a full update at that counter. Work from other
 * threads enters through postTask, which hands a FrameTask to runOnRenderThread, or parks it in
 * pendingTasks while the renderer is paused or has not drawn since suspend. The Lifecycle calls
 * fan out to the five caches in one fixed order, and the many one-line getters hand the same few
 * objects out under other names.
 */
package com.ralmeto.android.fishfarm2.rendering;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.ralmeto.android.fishfarm2.rendering.capture.ScreenCapturer;
import com.ralmeto.android.fishfarm2.aj.texture.FileTextureDescriptor;
import com.ralmeto.android.fishfarm2.aj.texture.GlTexture;
import com.ralmeto.android.fishfarm2.aj.texture.TextureDescriptor;
import com.ralmeto.android.fishfarm2.aj.texture.TextureFormat;
import com.ralmeto.android.fishfarm2.aj.texture.TextureManager;
import com.ralmeto.android.fishfarm2.aj.vbo.VboCache;
import com.ralmeto.android.fishfarm2.fishbody.FishVisualStatics;
import com.ralmeto.android.fishfarm2.gl.shader.ShaderCache;
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.jelly2.JellyMesh;
import com.ralmeto.android.fishfarm2.math.Vector2;
import com.ralmeto.android.fishfarm2.math.Vector3;
import com.ralmeto.android.fishfarm2.meshcache.MeshCache;
import com.ralmeto.android.fishfarm2.framerate.FrameRateMode;
import com.ralmeto.android.fishfarm2.screenshot.ScreenshotSaver;
import com.ralmeto.android.fishfarm2.fishtank.FarmViews;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenStackManager;
import com.ralmeto.android.fishfarm2.settings.SettingItem;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.texturepages.TexturePage;
import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.texturecache.TextureCreationManager;
import com.ralmeto.android.fishfarm2.touch.TouchController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public abstract class BaseRenderer implements Lifecycle {
	
	/**
	 * Time of the previous computeDelta call in milliseconds. Starting at 0 makes the first
	 * frame's raw gap huge, so it clamps to the 200 ms cap unless resetTimer runs first.
	 */
	private long lastTime = 0;
	
	/**
	 * Set when a frame update starts, cleared on suspend
	 */
	protected boolean rendering;
	
	/**
	 * The accumulator for the frame counter
	 */
	private long frameCounter;
	
	/**
	 * Flag for whether the renderer has been paused
	 */
	private boolean paused;
	
	/**
	 * The currently executing render thread
	 */
	protected Thread renderThread;
	/**
	 * Becomes true at the first frame() call; only startRendering and resumeRendering set it back
	 * to false, so it does not mark the end of each frame.
	 */
	private boolean inFrame;
	private GlResources glResources = new GlResources();
	private ScreenCapturer screenCapturer = new ScreenCapturer();
	/**
	 * Tasks posted while paused or not yet rendering, kept in posting order. Access is guarded by
	 * synchronizing on the list itself, because postTask may run on any thread.
	 */
	private List<Runnable> pendingTasks = new ArrayList<Runnable>();
	private FishVisualStatics fishVisualStatics;
	/**
	 * Number of posted tasks whose FrameTask has not finished. postTask counts it up before
	 * queuing, FrameTask counts it down, and resumeRendering zeroes it.
	 */
	protected AtomicLong pendingCount = new AtomicLong();
	/**
	 * When true, the next computeDelta returns 0 and clears it.
	 */
	protected boolean wasReset = false;
	/**
	 * Scratch arrays handed out by the getters below. Each call returns the same instance, so a
	 * caller must finish with the contents before anything else asks for the same buffer.
	 */
	private int[] intBuffer = new int[1];
	private float[] vectorBuffer = new float[3];
	private float[] floatBuffer = new float[8];
	private Vector2 touchVector = new Vector2();
	private Vector3 vector3 = new Vector3();
	private TextureDescriptor shadowItem;
	private JellyMesh jellyMesh;
	
	protected InjectorBase context;

	
	
	
	private ShaderCache shaderCache;
	private TextureManager textureManager;
	private TexturePage texturePage;
	private VboCache vboCache;
	private MeshCache meshCache;
	
	public BaseRenderer(InjectorBase injector) {
		this.context = injector;
		shaderCache = new ShaderCache(this.context);
		textureManager = new TextureManager(this.context);
		texturePage = new TexturePage(this.context);
		vboCache = new VboCache(this.context);
		meshCache = new MeshCache(this.context);
	}

	/**
	 * Gets the recorder for gl resources
	 * @return The gl resources
	 */
	public GlResources getFrameRecorder() {
		return glResources;
	}

	/**
	 * Gets the screen capturer
	 * @return The screen capturer
	 */
	public ScreenCapturer getFrameStats() {
		return screenCapturer;
	}


	@Override
	public void initialize() {
		// Every lifecycle method calls the caches in the same order: shader, texture, texture
		// page, VBO, mesh.
		shaderCache.b();
		textureManager.b();
		texturePage.b();
		vboCache.b();
		meshCache.b();
	}

	@Override
	public void reset() {
		shaderCache.c();
		textureManager.c();
		texturePage.c();
		vboCache.c();
		meshCache.c();
	
		// glResources is called here only after the five caches, and initialize does not call it
		// at all. Once the fields are nulled, the cache getters return null, while
		// getCachedTextures and getTextureLoader build new instances on their next call.
		glResources.j();
		
		shaderCache = null;
		textureManager = null;
		texturePage = null;
		vboCache = null;
		meshCache = null;
		jellyMesh = null;
		fishVisualStatics = null;
	}

	@Override
	public void suspend() {
		// Setting paused first makes any postTask from here on go to pendingTasks instead of the
		// render thread.
		paused = true;
		shaderCache.d();
		textureManager.d();
		texturePage.d();
		vboCache.d();
		meshCache.d();
		glResources.h();
		
		// rendering stays false until a subclass's onUpdate sets it again, so tasks keep being
		// parked even after reload clears paused.
		this.rendering = false;
	}

	@Override
	public void reload() {
		paused = false;
		shaderCache.e();
		textureManager.e();
		texturePage.e();
		vboCache.e();
		meshCache.e();
		glResources.i();
	}
	
	/**
	 * Returns the seconds since the previous call, with the millisecond gap clamped to 0..200. For
	 * example, 16 ms gives 0.016, a 3 s stall gives 0.2, and a clock that went backwards gives 0.
	 */
	private float computeDelta() {
		long currentTime = System.currentTimeMillis();
		long timeDiff = currentTime - lastTime;
		lastTime = currentTime;
		float deltaFloat = Math.max(Math.min(timeDiff, 200), 0) / 1000.0f; 

		// A pending reset wins over the measured gap, so exactly one frame gets a zero step;
		// lastTime has already been updated above.
		if (wasReset) {
			wasReset = false;
			deltaFloat = 0.0f;
		}
		return deltaFloat;
	}
	
	protected void resetTimer() {
		lastTime = System.currentTimeMillis();
	}

	/**
	 * Order matters: advanceFrame bumps the counter before onUpdate draws, so cache use while
	 * drawing is stamped with the new frame, and updateLayers runs after drawing with that same
	 * value. renderThread is stored so runOnRenderThread can tell whether its caller is the render
	 * thread.
	 */
	public void frame() {
		renderThread = Thread.currentThread();
		inFrame = true;
		float delta = computeDelta();
		advanceFrame();
		onUpdate(delta);
		updateLayers();
	}
	
	
		
	/**
	 * Advance all layers in the current frame
	 */
	void advanceFrame() {
		frameCounter++;
		
		getMeshCache().setLastUpdate(frameCounter);
		getVboCache().setTime(frameCounter);
		getTextureManager().setTimestamp(frameCounter);
		getShaderCache().setTimestamp(frameCounter);
	}
	
	/**
	 * Runs a full update of the texture, shader and VBO caches, the UI layer from getUiLayer, then
	 * the mesh cache, all at the current frameCounter. It runs after every frame, after every
	 * FrameTask, and on releaseUnused.
	 */
	void updateLayers() {
		getTextureManager().update(frameCounter, UpdateMode.full);
		getShaderCache().update(frameCounter, UpdateMode.full);
		getVboCache().update(frameCounter, UpdateMode.full);
		getUiLayer().updateBuffers(frameCounter, UpdateMode.full);
		getMeshCache().update(frameCounter, UpdateMode.full);
	}
	
	protected abstract void onUpdate(float delta);
	
	public boolean hasPendingTasks() {
		return this.pendingCount.get() > 0;
	}
	
	/**
	 * Start the rendering pass
	 */
	public void startRendering() {
		// Called from onSurfaceChanged. It marks the calling thread as the render thread and
		// clears inFrame before the subclass's onFrameStart.
		renderThread = Thread.currentThread();
		inFrame = false;
		onFrameStart();
	}
	
	protected abstract void onFrameStart();
	
	protected abstract void onTick();
	
	/**
	 * Runs a task on the render thread
	 * @param block Whether the task runs at once when called from the render thread
	 * @param task The task to execute
	 */
	protected abstract void runOnRenderThread(boolean block, Task task);
	
	/**
	 * Called from onSurfaceCreated. The count is zeroed here; a task posted earlier that finishes
	 * afterwards takes it to -1, which FrameTask's compare-and-set pulls back to 0.
	 */
	public void resumeRendering() {
		renderThread = Thread.currentThread();
		inFrame = false;
		this.pendingCount.set(0);
		setupGlState();
		onTick();
	}
		
	public abstract TextureCreationManager getUiLayer();
	
	public abstract TouchController getMenuState();
	
	public ShaderCache getShaderCache() {
		return shaderCache;
	}
	
	public TextureManager getTextureManager() {
		return textureManager;
	}
	
	public MeshCache getMeshCache() {
		return meshCache;
	}
	
	public TexturePage getTexturePage() {
		return texturePage;
	}
	
	public VboCache getVboCache() {
		return vboCache;
	}
	
	public long getFrameCounter() {
		return frameCounter;
	}

	/**
	 * Turns on depth testing with depth writes and back-face culling, and sets the
	 * premultiplied-alpha blend function. Blending itself is switched on and off by the subclasses
	 * while drawing.
	 */
	protected void setupGlState() {
		GLES20.glEnable(GLES20.GL_DEPTH_TEST);
		GLES20.glDepthMask(true);
		GLES20.glEnable(GLES20.GL_CULL_FACE);
		GLES20.glCullFace(GLES20.GL_BACK);
		GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	}

	/**
	 * Built on first use and kept until reset nulls it; after that, the next call builds a new
	 * one.
	 */
	public FishVisualStatics getCachedTextures() {
		if (fishVisualStatics == null) {
			fishVisualStatics = new FishVisualStatics(context);
		}
		
		return fishVisualStatics;
	}

	public JellyMesh getTextureLoader() {
		if (jellyMesh == null) {
			jellyMesh = new JellyMesh(context);
		}
		
		return jellyMesh;
	}
	
	/**
	 * The count goes up before the task is queued, so hasPendingTasks already reports true when
	 * this returns. While paused or not rendering, the wrapped task waits in pendingTasks for the
	 * next runPendingTasks; otherwise the subclass's runOnRenderThread runs or queues it.
	 */
	public void postTask(boolean block, Task task) {
		this.pendingCount.incrementAndGet();
		FrameTask frameTask = new FrameTask(this, context, task);
		
		if (paused || !rendering) {
			synchronized (pendingTasks) {
				pendingTasks.add(frameTask);
			}
		} else {
			runOnRenderThread(block, frameTask);
		}
	}
	
	/**
	 * Takes one task at a time under the lock and runs it outside the lock, so other threads can
	 * keep posting meanwhile. Tasks added during the drain run in the same call, in posting order,
	 * until the list is empty.
	 */
	protected void runPendingTasks() {
		Runnable task = null;
		
		do {
			synchronized (pendingTasks) {
				if (pendingTasks.size() > 0) {
					task = pendingTasks.remove(0);
				} else {
					task = null;
				}
			}
			
			if (task != null) {
				task.run();
			}
		} while (task != null);
	}
	
	/**
	 * Throws InjectionException once the injector is disposed. The openGlFrameRate setting's value
	 * is cast to FrameRateMode, so any other value type fails with ClassCastException.
	 */
	public int getFrameRate() {
		if (context.isDisposed()) {
			throw new InjectionException();
		}
		
		return ((FrameRateMode) context.getResourceLoader().getSettings().b(SettingItem.openGlFrameRate).b()).getFps();
	}
	
	/**
	 * Checks if the current renderer is in the frame loop.
	 * @return True if in a frame, else false
	 */
	public boolean isActive() {
		return inFrame;
	}

	public int[] getIntBuffer() {
		return intBuffer;
	}

	public float[] getVectorBuffer() {
		return vectorBuffer;
	}

	public float[] getFloatBuffer() {
		return floatBuffer;
	}

	/**
	 * Overwrites and returns the one shared vector. After getTouchVector(1, 2) and then
	 * getTouchVector(3, 4), both returned references read (3, 4).
	 */
	public Vector2 getTouchVector(float touchX, float touchY) {
		touchVector.x = touchX;
		touchVector.y = touchY;
		
		return touchVector;
	}

	public Vector3 getVector3(float x, float y, float z) {
		vector3.x = x;
		vector3.y = y;
		vector3.z = z;
		
		return vector3;
	}

	/**
	 * Returns the shared vector filled from position, so later getVector3 or copyVector3 calls
	 * change what this returned.
	 */
	public Vector3 copyVector3(Vector3 position) {
		vector3.set(position);
		return vector3;
	}

	/**
	 * The descriptor is made once, named shadowItem with TextureFormat.none; the texture itself is
	 * looked up in the texture manager on every call.
	 */
	public GlTexture getShadowItem() {
		if (shadowItem == null) {
			shadowItem = new FileTextureDescriptor("shadowItem", TextureFormat.none);
		}
		
		return getTextureManager().get(shadowItem);
	}
	
	/*
	 * The injector hands this renderer out as getNavigator() and getGraphics(); the callers ask for
	 * its parts under the names below.
	 */

	/** GL surface (ui.opengl.GameRenderer): GL state after the surface is created. */
	public void onSurfaceCreated() {
		resumeRendering();
	}

	/** GL surface: one frame. */
	public void drawFrame() {
		frame();
	}

	/** GL surface: new size; the screen size is already stored. */
	public void onSurfaceChanged() {
		startRendering();
	}

	/** Frames are not throttled while tasks wait for the render thread. */
	public boolean isFrameLimitSkipped() {
		return hasPendingTasks();
	}

	public TouchController getTouchHandler() {
		return getMenuState();
	}

	/** While the renderer is suspended, touches do nothing. */
	public boolean isEnabled() {
		return getFrameRecorder().isActive();
	}

	public TextureManager getTextures() {
		return getTextureManager();
	}

	public TextureManager getAchievements() {
		return getTextureManager();
	}

	public ShaderCache getShaders() {
		return getShaderCache();
	}

	public ShaderCache getShaderManager() {
		return getShaderCache();
	}

	public ShaderCache getSoundPlayer() {
		return getShaderCache();
	}

	public MeshCache getMeshes() {
		return getMeshCache();
	}

	public MeshCache getAnalytics() {
		return getMeshCache();
	}

	public VboCache getBuffers() {
		return getVboCache();
	}

	public VboCache getBufferCache() {
		return getVboCache();
	}

	public VboCache getVertexBuffers() {
		return getVboCache();
	}

	public GlResources getGlState() {
		return getFrameRecorder();
	}

	public GlResources getFramebuffers() {
		return getFrameRecorder();
	}

	public GlResources getBufferManager() {
		return getFrameRecorder();
	}

	public GlResources getTextureUploader() {
		return getFrameRecorder();
	}

	public GlResources getBitmaps() {
		return getFrameRecorder();
	}

	public GlResources getMatrixHelper() {
		return getFrameRecorder();
	}

	public GlResources getCamera() {
		return getFrameRecorder();
	}

	public GlResources getCurve() {
		return getFrameRecorder();
	}

	public ScreenCapturer getPixelReader() {
		return getFrameStats();
	}

	public BaseRenderer getRenderer() {
		return this;
	}

	public Bitmap captureBitmap(int width, int height) {
		return getFrameStats().captureBitmap(width, height);
	}

	public FishVisualStatics getVisualStatics() {
		return getCachedTextures();
	}

	public FishVisualStatics getFishVisualStatics() {
		return getCachedTextures();
	}

	public JellyMesh getJellyMesh() {
		return getTextureLoader();
	}

	public TexturePage getClock() {
		return getTexturePage();
	}

	public TexturePage getLeaderboard() {
		return getTexturePage();
	}

	public TexturePage getSharedTextures() {
		return getTexturePage();
	}

	public TextureCreationManager getTextureCache() {
		return getUiLayer();
	}

	/**
	 * The advanced settings' name of the texture cache (its thumbnail clear).
	 */
	public TextureCreationManager i() {
		return getTextureCache();
	}

	public GlTexture getDefaultTexture() {
		return getShadowItem();
	}

	/**
	 * Loads a creature's textures (the texture creation manager).
	 */
	public TextureCreationManager getGenomeLoader() {
		return getUiLayer();
	}

	/**
	 * The screens of the activity (activity only).
	 */
	public ScreenStackManager getScreens() {
		return context.getActivityInjector().getScreens();
	}

	/**
	 * The busy indicator of the farm screen, shown while the collection screen loads (activity
	 * only).
	 */
	public FarmViews getBusyIndicator() {
		return context.getActivityInjector().getViews();
	}

	/**
	 * Saves screenshots; only the activity's renderer has one (GameRenderer), none in the live
	 * wallpaper.
	 */
	public ScreenshotSaver getScreenshotSaver() {
		return null;
	}

	/** Frame counter; the caches count their periods in it. */
	public long getTimers() {
		return getFrameCounter();
	}

	public long getTime() {
		return getFrameCounter();
	}

	public long getCurrentTime() {
		return getFrameCounter();
	}

	public long getTick() {
		return getFrameCounter();
	}

	public BaseRenderer getCacheManager() {
		return this;
	}

	/** Drops the cache entries not used lately, as after every frame. */
	public void releaseUnused() {
		updateLayers();
	}

	public int[] getTempIntArray() {
		return getIntBuffer();
	}

	public float[] getProjectBuffer() {
		return getFloatBuffer();
	}

	public float[] createWindowBuffer() {
		return getFloatBuffer();
	}

	public float[] getScratchFloats() {
		return getFloatBuffer();
	}

	public float[] getWinCoords() {
		return getFloatBuffer();
	}

	public Vector2 createVector2(float x, float y) {
		return getTouchVector(x, y);
	}

	public Vector2 obtainVector2(float x, float y) {
		return getTouchVector(x, y);
	}

	/**
	 * No projection is done here: like createVector2, this only fills the shared touch vector.
	 */
	public Vector2 project(float x, float y) {
		return getTouchVector(x, y);
	}

	/**
	 * Fills the shared 3D vector with x, y and z; no transform is applied.
	 */
	public Vector3 unproject(float x, float y, float z) {
		return getVector3(x, y, z);
	}

	public Vector3 getApproachPoint(Vector3 position) {
		return copyVector3(position);
	}

	public Vector3 findPoint(Vector3 position) {
		return copyVector3(position);
	}

	public void schedule(boolean block, Task task) {
		postTask(block, task);
	}

	public void submit(boolean block, Task task) {
		postTask(block, task);
	}

	public void post(boolean block, Task task) {
		postTask(block, task);
	}

	/**
	 * The EGL config chooser found no config with the wanted sizes and took the first one.
	 */
	public void useFallback() {
	}

	/**
	 * The base renderer always returns -1; GameRenderer overrides this.
	 */
	public int getPriority() {
		return -1;
	}
}
