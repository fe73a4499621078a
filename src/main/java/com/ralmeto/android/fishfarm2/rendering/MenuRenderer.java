/*
 * Renders the active tank from the resource loader's tank providers as a single scene, with the
 * same two-pass draw GameRenderer uses for the farm. Each onUpdate marks the renderer pending,
 * draws, drains parked tasks, then lets the scene's panel handle that frame's sprite set. Tasks go
 * to an object on the main screen holder rather than to a GLSurfaceView. The lifecycle calls run
 * the base caches first, then the texture creation manager and the touch controller.
 */
package com.ralmeto.android.fishfarm2.rendering;

import android.opengl.GLES20;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.reflection.FishSize;
import com.ralmeto.android.fishfarm2.aj.itemset.ItemSet;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.texturecache.TextureCreationManager;
import com.ralmeto.android.fishfarm2.touch.FarmTouchController;
import com.ralmeto.android.fishfarm2.touch.TouchController;

import java.util.concurrent.atomic.AtomicBoolean;

public class MenuRenderer extends BaseRenderer {

	/**
	 * Set true on every onUpdate; only an outside setPending(false) clears it.
	 */
	private AtomicBoolean pendingFlag = new AtomicBoolean(false);

	private TextureCreationManager uiLayer;
	private FarmTouchController menuState;
	
	public MenuRenderer(InjectorBase context) {
		super(context);
		
		uiLayer = new TextureCreationManager(this.context);
		menuState = new FarmTouchController(this.context);
	}

	@Override
	protected void onUpdate(float delta) {		
		rendering = true;
		setPending(true);
		
		// A new ItemSet is made each frame, unlike GameRenderer's reused queue.
		ItemSet spriteSet = ItemSet.create();
		Aquarium scene = context.getResourceLoader().getTankProviders().getActive().b().getValue();

		if (scene != null) {
			getTexturePage().advance(delta);
			// A NullPointerException from any of the three panel calls is caught, so the clear,
			// the blend toggles and the task drain still happen that frame.
			try {
				scene.getBasePanel().a(delta);
			} catch (NullPointerException e) {}
			
			GLES20.glDepthMask(true);
			GLES20.glClearColor(0, 0, 0,  1);
			GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_COLOR_BUFFER_BIT);
			GLES20.glDisable(GLES20.GL_BLEND);
			try {
				scene.getBasePanel().a(false, spriteSet);
			} catch (NullPointerException e) {}
			GLES20.glEnable(GLES20.GL_BLEND);
			GLES20.glDepthMask(false);
			try {
				scene.getBasePanel().b(false, spriteSet);
			} catch (NullPointerException e) {}
			
		}

		runPendingTasks();
		drawSprites(spriteSet);
	}
	
	private void drawSprites(ItemSet spriteSet) {
		Aquarium scene = context.getResourceLoader().getTankProviders().getActive().b().getValue();
		
		if (scene != null && scene.hasPanel()) {
			if (scene.getBasePanel().a(spriteSet)) {
				scene.clearPanel();
			}
		}
	}

	@Override
	protected void onFrameStart() {
		updateComponents();
		FishSize.clearBounds();
		getFrameRecorder().setViewport(context);
		Aquarium scene = context.getResourceLoader().getTankProviders().getActive().b().getValue();

		if (scene != null) {
			scene.getPanel().d();
		}
	}
	
	@Override
	protected void onTick() {
	}


	
	private void updateComponents() {
		context.getComponentInjector().a().f().a();
	}
	
	@Override
	protected void runOnRenderThread(boolean block, Task task) {
		// Inline only for a blocking call on the render thread; otherwise the task goes to the
		// main screen holder's f().a() object.
		if (block && Thread.currentThread() == renderThread) {
			task.run();
		} else {
			context.getMainScreenHolder().f().a().a(task);
		}
	}

	@Override
	public void initialize() {
		super.initialize();
		uiLayer.b();
		menuState.b();
	}

	@Override
	public void reset() {
		super.reset();
		uiLayer.c();
		menuState.c();
	
		uiLayer = null;
		menuState = null;
	}

	@Override
	public void suspend() {
		super.suspend();
		uiLayer.d();
		menuState.d();
	}

	@Override
	public void reload() {
		super.reload();
		uiLayer.e();
		menuState.e();
	}

	public void setPending(boolean pending) {
		pendingFlag.set(pending);
	}

	public boolean isPending() {
		return pendingFlag.get();
	}

	@Override
	public TextureCreationManager getUiLayer() {
		return uiLayer;
	}

	@Override
	public TouchController getMenuState() {
		return menuState;
	}
}
